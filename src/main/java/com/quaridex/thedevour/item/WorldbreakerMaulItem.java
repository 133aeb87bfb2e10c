/*
 * A sword whose use fires a straight beam from the player's eyes along their view, up to 42 blocks
 * or to the first solid block. Enemies whose center lies close enough to the beam segment are hit
 * for 20.0 and pushed along the beam. Particles are then laid along the beam and burst at its end,
 * with a sound, an 80-tick cooldown and one point of durability spent. Melee stats come from the
 * SwordItem constructor.
 */
package com.quaridex.thedevour.item;

import com.quaridex.thedevour.registry.ModParticles;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class WorldbreakerMaulItem extends SwordItem {

    public WorldbreakerMaulItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        if (level instanceof ServerLevel serverLevel) {
            // The beam starts 0.55 ahead of the eyes along the look vector, so the player's own
            // body is not at the start of the segment.
            Vec3 start = player.m_146892_().m_82549_(player.m_20154_().m_82490_(0.55));
            Vec3 direction = player.m_20154_().m_82541_();
            // The nominal end point is 42 blocks along the normalized look direction.
            Vec3 end = start.m_82549_(direction.m_82490_(42.0));

            // The ray stops at block colliders and ignores fluids. On a hit, the end is cut back
            // to the hit point, so the beam does not pass through walls.
            BlockHitResult blockHit = serverLevel.m_45547_(new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));

            if (blockHit.m_6662_() != HitResult.Type.MISS) {
                end = blockHit.m_82450_();
            }

            Vec3 beam = end.m_82546_(start);
            double lengthSquared = beam.m_82556_();
            // A box around the segment grown by 1.25 on every side. It only collects candidates;
            // the exact distance test below decides which are hit.
            AABB area = new AABB(start, end).m_82400_(1.25);

            for (LivingEntity target : serverLevel.m_6443_(LivingEntity.class, area, entity -> entity != player && entity.m_6084_() && entity instanceof Enemy)) {
                Vec3 center = target.m_20191_().m_82399_();
                // Project the target's center onto the beam segment to find the nearest point on it
                double progress = lengthSquared < 0.001 ? 0.0 : Math.max(0.0, Math.min(1.0, center.m_82546_(start).m_82526_(beam) / lengthSquared));
                // Example: for a beam 10 long along x, a center at (4, 1, 0) relative to the start
                // gives progress 0.4. The closest point is (4, 0, 0) and the distance is 1. Points
                // behind the start or past the end are clamped to 0 or 1.
                Vec3 closest = start.m_82549_(beam.m_82490_(progress));
                // Wider mobs get more reach: a 0.6-wide target gives 1.15 + 0.3 = 1.45, compared
                // as squared distance against 2.1025.
                double reach = 1.15 + target.m_20205_() * 0.5;

                if (center.m_82557_(closest) <= reach * reach) {
                    if (target.m_6469_(player.m_269291_().m_269075_(player), 20.0F)) {
                        // Adds 0.55 of the beam's x and z direction plus 0.16 upward to the
                        // current motion, only when the hit call returns true.
                        target.m_20256_(target.m_20184_().m_82520_(direction.f_82479_ * 0.55, 0.16, direction.f_82481_ * 0.55));
                    }
                }
            }

            // The particle count follows the length: a 42-block beam gives ceil(67.2) = 68 points,
            // and a 5-block beam gives 8, which is raised to the floor of 18.
            int points = Math.max(18, Math.min(72, (int) Math.ceil(Math.sqrt(lengthSquared) * 1.6)));

            // The loop is inclusive, so points + 1 samples are placed and both the start and the
            // end get particles.
            for (int point = 0; point <= points; point++) {
                // Linear interpolation from start to end at fraction point / points. points is at
                // least 18, so the division is never by zero.
                Vec3 particle = start.m_165921_(end, (double) point / points);
                serverLevel.m_8767_(ModParticles.EYE_BLAST.get(), particle.f_82479_, particle.f_82480_, particle.f_82481_, 4, 0.16, 0.16, 0.16, 0.012);
            }

            // A larger burst of 34 particles, with a wider spread, at the end point, which is the
            // block hit or the 42-block tip.
            serverLevel.m_8767_(ModParticles.EYE_BLAST.get(), end.f_82479_, end.f_82480_, end.f_82481_, 34, 0.65, 0.65, 0.65, 0.08);
            serverLevel.m_5594_(null, player.m_20183_(), SoundEvents.f_215771_, SoundSource.PLAYERS, 1.45F, 0.94F);

            // The cooldown and the durability cost apply on every server-side use, even when no
            // target was hit.
            player.m_36335_().m_41524_(this, 80);
            stack.m_41622_(1, player, user -> user.m_21190_(hand));

            return InteractionResultHolder.m_19096_(stack);
        }

        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Two translated lines: the description in aqua, then the cooldown note in gray.
        tooltip.add(Component.m_237115_("tooltip.thedevour.worldbreaker_maul").m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237115_("tooltip.thedevour.worldbreaker_maul_cooldown").m_130940_(ChatFormatting.GRAY));
    }
}
