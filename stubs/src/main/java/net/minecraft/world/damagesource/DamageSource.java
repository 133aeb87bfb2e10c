// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

/** One instance of damage: its type, the entity that caused it and the one that dealt it. */
public class DamageSource {
    private final DamageType type;
    @Nullable private final Entity causing;
    @Nullable private final Entity direct;

    public DamageSource(DamageType type, @Nullable Entity direct, @Nullable Entity causing) {
        this.type = type;
        this.direct = direct;
        this.causing = causing;
    }

    public DamageSource(DamageType type, @Nullable Entity entity) {
        this(type, entity, entity);
    }

    public DamageType type() { return type; }

    @Nullable public Entity m_7639_() { return causing; }

    @Nullable public Entity getDirectEntity() { return direct; }

    public boolean m_269533_(TagKey<DamageType> tag) { return type.tags().contains(tag); }

    public String getMsgId() { return type.msgId(); }

    @Override public String toString() { return "DamageSource (" + type.msgId() + ")"; }
}
