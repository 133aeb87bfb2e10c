/*
 * Summons the Devourer boss when used on a block. The spawn spot is the block next to the clicked
 * face. On the server the item refuses spots outside the border, creates the entity and places it
 * centered on that block. It gives up with a message if the boss's box would not fit, and
 * otherwise initializes the boss and adds it with particles and a sound. A 40-tick cooldown and
 * the loss of one idol apply only when a player did the use, and the idol is kept while f_35937_
 * is set.
 */
package com.quaridex.thedevour.item;

import com.quaridex.thedevour.entity.TheDevourerEntity;
import com.quaridex.thedevour.registry.ModEntities;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public final class DevourerIdolItem extends Item {

    public DevourerIdolItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        // Offset by the clicked face, so clicking the top of a block spawns one block above it and
        // clicking a side spawns beside it.
        BlockPos spawnPos = context.m_8083_().m_121945_(context.m_43719_());

        if (level instanceof ServerLevel serverLevel) {
            Player player = context.m_43723_();

            // Bails out before creating any entity, so a refused use costs nothing.
            if (!serverLevel.m_6857_().m_61937_(spawnPos)) {
                return InteractionResult.FAIL;
            }

            TheDevourerEntity boss = ModEntities.THE_DEVOURER.get().m_20615_(serverLevel);

            // The entity factory can return null, and nothing is spent in that case.
            if (boss == null) {
                return InteractionResult.FAIL;
            }

            // Centers the boss on the block (x + 0.5, z + 0.5) at its bottom y. Its yaw is the
            // context's rotation turned 180 degrees, and its pitch is 0.
            boss.m_7678_(
                    spawnPos.m_123341_() + 0.5,
                    spawnPos.m_123342_(),
                    spawnPos.m_123343_() + 0.5,
                    context.m_7074_() + 180.0F,
                    0.0F
            );

            // The space check runs on the positioned but not yet added boss. The need_space
            // message is sent only when a player exists, since a use without one can still reach
            // here.
            if (!serverLevel.m_45786_(boss)) {
                if (player != null) {
                    player.m_5661_(
                            Component.m_237115_("message.thedevour.need_space"),
                            true
                    );
                }

                return InteractionResult.FAIL;
            }

            // Initialization uses the difficulty at the spawn position and MOB_SUMMONED, and must
            // run before the entity is added to the level.
            boss.m_6518_(
                    serverLevel,
                    serverLevel.m_6436_(spawnPos),
                    MobSpawnType.MOB_SUMMONED,
                    null,
                    null
            );

            serverLevel.m_7967_(boss);

            serverLevel.m_8767_(
                    ParticleTypes.f_123745_,
                    boss.m_20185_(),
                    boss.m_20186_() + 2.0,
                    boss.m_20189_(),
                    80,
                    1.6,
                    2.2,
                    1.6,
                    0.03
            );

            serverLevel.m_5594_(
                    null,
                    spawnPos,
                    SoundEvents.f_215781_,
                    SoundSource.HOSTILE,
                    2.5F,
                    0.55F
            );

            // With no player, neither the cooldown nor the item cost applies.
            if (player != null) {
                player.m_36335_().m_41524_(
                        this,
                        40
                );

                if (!player.m_150110_().f_35937_) {
                    context.m_43722_().m_41774_(1);
                }
            }

            // The server reports CONSUME after spawning, and the client side returns SUCCESS
            // without doing anything.
            return InteractionResult.CONSUME;
        }

        return InteractionResult.SUCCESS;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.thedevour.idol").m_130940_(ChatFormatting.DARK_AQUA));
        tooltip.add(Component.m_237115_("tooltip.thedevour.idol_space").m_130940_(ChatFormatting.GRAY));
    }
}
