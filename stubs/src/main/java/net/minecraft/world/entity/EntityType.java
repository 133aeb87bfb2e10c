// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.entity;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/** A kind of entity: how to make one, its size and category. */
public class EntityType<T extends Entity> {
    public static final EntityType<LightningBolt> f_20465_ = host("lightning_bolt", LightningBolt::new, MobCategory.MISC, 0.0F, 0.0F);
    public static final EntityType<FallingBlockEntity> FALLING_BLOCK = host("falling_block", FallingBlockEntity::new, MobCategory.MISC, 0.98F, 0.98F);
    public static final EntityType<ItemEntity> ITEM = host("item", ItemEntity::new, MobCategory.MISC, 0.25F, 0.25F);
    public static final EntityType<Creeper> CREEPER = host("creeper", Creeper::new, MobCategory.MONSTER, 0.6F, 1.7F);
    public static final EntityType<net.minecraft.world.entity.player.Player> PLAYER = host("player", null, MobCategory.MISC, 0.6F, 1.8F);

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final EntityDimensions dimensions;
    private final boolean fireImmune;
    private final int clientTrackingRange;
    private final int updateInterval;
    private final String builtName;
    private String hostName;

    EntityType(EntityFactory<T> factory, MobCategory category, EntityDimensions dimensions, boolean fireImmune,
            int clientTrackingRange, int updateInterval, String builtName) {
        this.factory = factory;
        this.category = category;
        this.dimensions = dimensions;
        this.fireImmune = fireImmune;
        this.clientTrackingRange = clientTrackingRange;
        this.updateInterval = updateInterval;
        this.builtName = builtName;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Entity> EntityType<T> host(String name, EntityFactory<T> factory, MobCategory category, float w, float h) {
        // Every host type gets tracking range 8 and update interval 3 in this stub; Minecraft sets
        // them per type, for example 6 and 20 for items.
        EntityType<T> type = new EntityType<>(factory, category, EntityDimensions.m_20395_(w, h), false, 8, 3, name);
        type.hostName = name;
        return type;
    }

    @Nullable public T m_20615_(Level level) { return factory == null ? null : factory.create(this, level); }

    public EntityDimensions getDimensions() { return dimensions; }

    public MobCategory getCategory() { return category; }

    public boolean isFireImmune() { return fireImmune; }

    public int clientTrackingRange() { return clientTrackingRange; }

    public int updateInterval() { return updateInterval; }

    public String builtName() { return builtName; }

    /** The type saved under an id: one of the host's own, or a registered one; null when none is. */
    @Nullable public static EntityType<?> byId(String id) {
        for (EntityType<?> type : List.of(f_20465_, FALLING_BLOCK, ITEM, CREEPER, PLAYER)) {
            if (idOf(type).toString().equals(id)) return type;
        }
        return ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(id));
    }

    public static ResourceLocation idOf(EntityType<?> type) {
        if (type.hostName != null) return new ResourceLocation("minecraft", type.hostName);
        return ForgeRegistries.ENTITY_TYPES.getKey(type);
    }

    public String getDescriptionId() {
        ResourceLocation id = idOf(this);
        return "entity." + id.getNamespace() + "." + id.getPath();
    }

    public Component getDescription() { return Component.m_237115_(getDescriptionId()); }

    @Override public String toString() { return String.valueOf(idOf(this)); }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6F, 1.8F);
        private boolean fireImmune;
        private int clientTrackingRange = 5;
        private int updateInterval = 3;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.dimensions = EntityDimensions.m_20395_(width, height);
            return this;
        }

        public Builder<T> m_20702_(int range) {
            this.clientTrackingRange = range;
            return this;
        }

        public Builder<T> m_20717_(int interval) {
            this.updateInterval = interval;
            return this;
        }

        public Builder<T> m_20719_() {
            this.fireImmune = true;
            return this;
        }

        public EntityType<T> m_20712_(String name) {
            return new EntityType<>(factory, category, dimensions, fireImmune, clientTrackingRange, updateInterval, name);
        }
    }
}
