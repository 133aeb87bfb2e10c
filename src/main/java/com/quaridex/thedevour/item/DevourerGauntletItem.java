/*
 * Gives the player a close-range strike against hostile mobs around them. On the server, a use
 * gathers every living Enemy in a box around the player. It hits each one for 12.0 through a
 * damage source built from the player, and pushes back those the hit lands on. It then spawns two
 * particle bursts, plays a sound, starts an 80-tick cooldown and spends one point of durability.
 * On the client the call only hands the stack back, and the tooltip adds two translated lines.
 */
package com.quaridex.thedevour.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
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
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

public final class DevourerGauntletItem extends Item {

    public DevourerGauntletItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // All effects run only on a ServerLevel, so the search, damage and particles happen once,
        // on the server, and are not repeated by the client's copy of the call.
        if (level instanceof ServerLevel serverLevel) {
            // The player's bounding box is grown by 5, 2.5 and 5 on every side. A 0.6 by 1.8 by
            // 0.6 player box becomes about 10.6 wide, 6.8 tall and 10.6 deep.
            AABB area = player.m_20191_()
                    .m_82377_(5, 2.5, 5);

            // The filter drops the user, any entity that fails m_6084_, and anything that is not
            // an Enemy, so passive animals and other players are never struck.
            for (LivingEntity target : serverLevel.m_6443_(
                    LivingEntity.class,
                    area,
                    entity -> entity != player && entity.m_6084_() && entity instanceof Enemy
            )) {
                // Knockback runs only when the hit call returns true. Its direction is the
                // player's x and z minus the target's, which sends the target away from the
                // player.
                if (target.m_6469_(player.m_269291_().m_269075_(player), 12.0F)) {
                    target.m_147240_(
                            1.4,
                            player.m_20185_() - target.m_20185_(),
                            player.m_20189_() - target.m_20189_()
                    );
                }
            }

            // Block-particle burst near the feet: 90 particles spread 2.4 horizontally and 0.3
            // vertically, so it reads as a wide, flat ring on the ground.
            serverLevel.m_8767_(
                    new BlockParticleOption(
                            ParticleTypes.f_123794_,
                            Blocks.f_152550_.m_49966_()
                    ),
                    player.m_20185_(),
                    player.m_20186_() + 0.1,
                    player.m_20189_(),
                    90,
                    2.4,
                    0.3,
                    2.4,
                    0.12
            );

            serverLevel.m_8767_(
                    ParticleTypes.f_123745_,
                    player.m_20185_(),
                    player.m_20186_() + 0.3,
                    player.m_20189_(),
                    28,
                    1.7,
                    0.2,
                    1.7,
                    0.04
            );

            serverLevel.m_5594_(
                    null,
                    player.m_20183_(),
                    SoundEvents.f_11913_,
                    SoundSource.PLAYERS,
                    1.4F,
                    0.65F
            );

            // The cooldown is set after all targets are processed. The 80-tick value matches the
            // tooltip key that describes the cooldown.
            player.m_36335_().m_41524_(
                    this,
                    80
            );

            // Spends one durability point; the lambda runs for the hand that held the stack if
            // this use breaks it.
            stack.m_41622_(
                    1,
                    player,
                    user -> user.m_21190_(hand)
            );

            return InteractionResultHolder.m_19096_(stack);
        }

        return InteractionResultHolder.m_19090_(stack);
    }

    /**
     * Two translated lines, the description in aqua and the cooldown note in gray; both are
     * appended regardless of level or flag.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.thedevour.gauntlet").m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237115_("tooltip.thedevour.gauntlet_cooldown").m_130940_(ChatFormatting.GRAY));
    }
}
