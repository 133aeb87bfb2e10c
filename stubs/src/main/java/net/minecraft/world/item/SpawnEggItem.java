// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;

/** An egg that spawns its entity type where it is used on a block. */
public class SpawnEggItem extends Item {
    @Nullable private final EntityType<? extends Mob> type;
    private final int backgroundColor;
    private final int highlightColor;

    public SpawnEggItem(@Nullable EntityType<? extends Mob> type, int backgroundColor, int highlightColor, Item.Properties properties) {
        super(properties);
        this.type = type;
        this.backgroundColor = backgroundColor;
        this.highlightColor = highlightColor;
    }

    /** The type it spawns. */
    @Nullable public EntityType<? extends Mob> getType() { return type; }

    /** Egg colour: layer 0 the base, 1 the spots, as 0xRRGGBB. */
    public int getColor(int layer) { return layer == 0 ? backgroundColor : highlightColor; }

    /**
     * On the server: spawns the type on the clicked face, centred on the block, yaw 0, finished as a
     * spawn-egg spawn, and uses one egg unless the player is creative. The client reports success.
     */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        if (!(context.m_43725_() instanceof ServerLevel level)) {
            return InteractionResult.SUCCESS;
        }
        EntityType<? extends Mob> entityType = getType();
        if (entityType == null) {
            return InteractionResult.FAIL;
        }
        BlockPos pos = context.m_8083_().m_121945_(context.m_43719_());
        Entity entity = entityType.m_20615_(level);
        if (entity == null) {
            return InteractionResult.FAIL;
        }
        entity.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, 0.0F, 0.0F);
        if (entity instanceof Mob mob) {
            mob.m_6518_(level, level.m_6436_(pos), MobSpawnType.SPAWN_EGG, null, null);
        }
        level.m_7967_(entity);
        Player player = context.m_43723_();
        if (player == null || !player.m_150110_().f_35937_) {
            context.m_43722_().m_41774_(1);
        }
        return InteractionResult.CONSUME;
    }
}
