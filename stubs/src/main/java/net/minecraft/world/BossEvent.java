// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

/** A boss bar: name, progress, colour and overlay. */
public abstract class BossEvent {
    protected Component name;
    protected float progress = 1.0F;
    protected BossBarColor color;
    protected BossBarOverlay overlay;

    protected BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        this.name = name;
        this.color = color;
        this.overlay = overlay;
    }

    public Component getName() { return name; }

    public void m_6456_(Component name) { this.name = name; }

    public float getProgress() { return progress; }

    public void m_142711_(float progress) { this.progress = progress; }

    public BossBarColor getColor() { return color; }

    public void m_6451_(BossBarColor color) { this.color = color; }

    public BossBarOverlay getOverlay() { return overlay; }

    public enum BossBarColor { PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE }

    public enum BossBarOverlay { PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20 }
}
