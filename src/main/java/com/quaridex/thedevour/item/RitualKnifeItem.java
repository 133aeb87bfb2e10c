/*
 * Starts the Devourer boss fight from the altar block. The knife passes on any other block. On the
 * server it reads world data shared across the server and refuses if the boss was already defeated
 * or a stored boss is still alive anywhere. Otherwise it spawns the boss above the altar and
 * records the boss id and start day in that data. It then swaps the altar for another block,
 * broadcasts a message and, unless f_35937_ is set, takes health and one knife.
 */
package com.quaridex.thedevour.item;

import com.quaridex.thedevour.entity.TheDevourerEntity;
import com.quaridex.thedevour.registry.ModBlocks;
import com.quaridex.thedevour.registry.ModEntities;
import com.quaridex.thedevour.world.DevourerWorldData;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public final class RitualKnifeItem extends Item {

    /**
     * Health removed from the user per ritual. The result never drops below 1, so the ritual
     * cannot kill.
     */
    private static final float RITUAL_HEALTH_DRAIN = 4.0F;

    public RitualKnifeItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();

        // Checked on both sides before anything else. Returning PASS on other blocks lets normal
        // item and block handling go ahead.
        if (!level.m_8055_(context.m_8083_()).m_60713_(ModBlocks.DEVOURER_ALTAR.get())) {
            return InteractionResult.PASS;
        }

        if (level instanceof ServerLevel serverLevel) {
            Player player = context.m_43723_();

            if (player == null) {
                return InteractionResult.FAIL;
            }

            MinecraftServer server = serverLevel.m_7654_();
            // Read from the server, not from the clicked level, so the defeated flag and the
            // active boss id are the same in every dimension.
            DevourerWorldData data = DevourerWorldData.get(server);

            if (data.isBossDefeated()) {
                player.m_5661_(
                        Component.m_237115_("message.thedevour.ritual_complete"),
                        true
                );

                return InteractionResult.FAIL;
            }

            // A stored boss id blocks the ritual only if isBossAlive finds a live
            // TheDevourerEntity for it. A stale id left by a dead or missing boss does not stop a
            // new ritual.
            if (data.getActiveBoss() != null && isBossAlive(server, data.getActiveBoss())) {
                player.m_5661_(
                        Component.m_237115_("message.thedevour.already_awake"),
                        true
                );

                return InteractionResult.FAIL;
            }

            // The boss stands on top of the altar, one block above the clicked position.
            BlockPos spawnPos = context.m_8083_()
                    .m_7494_();

            TheDevourerEntity boss = ModEntities.THE_DEVOURER.get()
                    .m_20615_(serverLevel);

            if (boss == null) {
                return InteractionResult.FAIL;
            }

            boss.m_7678_(
                    spawnPos.m_123341_() + 0.5,
                    spawnPos.m_123342_(),
                    spawnPos.m_123343_() + 0.5,
                    player.m_146908_() + 180.0F,
                    0.0F
            );

            // The space check comes before the health cost, so a failed attempt costs no health
            // and no knife.
            if (!serverLevel.m_45786_(boss)) {
                player.m_5661_(
                        Component.m_237115_("message.thedevour.altar_space"),
                        true
                );

                return InteractionResult.FAIL;
            }

            // Example with a drain of 4: 20 health becomes 16, and 3 health becomes max(1, -1),
            // which is 1.
            if (!player.m_150110_().f_35937_) {
                player.m_21153_(
                        Math.max(
                                1.0F,
                                player.m_21223_()
                                        - RITUAL_HEALTH_DRAIN
                        )
                );
            }

            boss.m_6518_(
                    serverLevel,
                    serverLevel.m_6436_(spawnPos),
                    MobSpawnType.MOB_SUMMONED,
                    null,
                    null
            );

            serverLevel.m_7967_(boss);

            // Ritual start is recorded as the overworld day number
            data.beginRitual(
                    boss.m_20148_(),
                    server.m_129783_().m_46468_() / 24000L
            );

            // Swaps the altar for a different block, so the altar check above fails for any later
            // knife use at this spot.
            serverLevel.m_46597_(
                    context.m_8083_(),
                    Blocks.f_50723_.m_49966_()
            );

            serverLevel.m_8767_(
                    ParticleTypes.f_123745_,
                    boss.m_20185_(),
                    boss.m_20186_() + 2.0,
                    boss.m_20189_(),
                    160,
                    2.8,
                    3.0,
                    2.8,
                    0.04
            );

            serverLevel.m_8767_(
                    ParticleTypes.f_123760_,
                    boss.m_20185_(),
                    boss.m_20186_() + 1.0,
                    boss.m_20189_(),
                    120,
                    2.4,
                    1.4,
                    2.4,
                    0.3
            );

            serverLevel.m_5594_(
                    null,
                    spawnPos,
                    SoundEvents.f_12563_,
                    SoundSource.HOSTILE,
                    3.0F,
                    0.62F
            );

            // Sent through the server's player list to all players, not only the one who used the
            // knife.
            server.m_6846_().m_240416_(
                    Component.m_237115_("message.thedevour.awakened")
                            .m_130940_(ChatFormatting.DARK_AQUA),
                    false
            );

            // Removes one knife and runs the hand callback for the hand in the context; both are
            // skipped when f_35937_ is set.
            if (!player.m_150110_().f_35937_) {
                context.m_43722_().m_41774_(1);
                player.m_21190_(context.m_43724_());
            }

            return InteractionResult.CONSUME;
        }

        return InteractionResult.SUCCESS;
    }

    /**
     * Scans every level the server returns. It returns true at the first one whose lookup yields a
     * TheDevourerEntity that passes m_6084_, and false if none does.
     */
    private static boolean isBossAlive(MinecraftServer server, UUID bossId) {
        for (ServerLevel level : server.m_129785_()) {
            Entity entity = level.m_8791_(bossId);

            if (entity instanceof TheDevourerEntity boss && boss.m_6084_()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Two translated lines: the description in dark aqua, then the ritual cost note in gray.
        tooltip.add(Component.m_237115_("tooltip.thedevour.ritual_knife").m_130940_(ChatFormatting.DARK_AQUA));
        tooltip.add(Component.m_237115_("tooltip.thedevour.ritual_cost").m_130940_(ChatFormatting.GRAY));
    }
}
