// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.level.Level;

/** A player: abilities, item cooldowns and the messages shown to them. */
public abstract class Player extends LivingEntity {
    private final String name;
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    /** Every message shown to this player: chat lines and action-bar lines. */
    public final List<String> chat = new ArrayList<>();
    public final List<String> actionBar = new ArrayList<>();

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    public static AttributeSupplier.Builder createPlayerAttributes() {
        return LivingEntity.createLivingAttributes().m_22268_(Attributes.f_22281_, 1.0D).m_22268_(Attributes.f_22279_, 0.1D);
    }

    public String name() { return name; }

    @Override public net.minecraft.network.chat.Component getName() { return net.minecraft.network.chat.Component.literal(name); }

    public Abilities m_150110_() { return abilities; }

    public ItemCooldowns m_36335_() { return cooldowns; }

    public boolean isCreative() { return abilities.f_35937_; }

    /**
     * The message is recorded in chat or actionBar, where the real Player's method does nothing
     * and only a server player sends it on to the client.
     */
    public void m_5661_(Component message, boolean actionBar) {
        (actionBar ? this.actionBar : this.chat).add(message.getString());
    }

    @Override public void m_8119_() {
        super.m_8119_();
        cooldowns.tick();
    }

    @Override public String toString() { return "Player " + name; }
}
