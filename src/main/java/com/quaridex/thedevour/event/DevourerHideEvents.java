/*
 * Handles each finished item use on the server. Once the user proves to be a player in the full
 * hide set who has just eaten food, it applies the growth effect. In a server level it also sends
 * a burst of eye-blast particles and plays a sound at the player. Any failed check ends the
 * handler without effect.
 */
package com.quaridex.thedevour.event;

import com.quaridex.thedevour.item.DevourerHideArmorItem;
import com.quaridex.thedevour.registry.ModEffects;
import com.quaridex.thedevour.registry.ModParticles;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * When a player wearing the full hide armor set finishes eating food, apply the growth effect and an eye blast.
 */
@Mod.EventBusSubscriber( modid = "thedevour", bus = Mod.EventBusSubscriber.Bus.FORGE )
public final class DevourerHideEvents {

    /**
     * 400 ticks, which is 20 seconds at 20 ticks per second.
     */
    private static final int GROWTH_DURATION = 20 * 20;

    private DevourerHideEvents() {}

    @SubscribeEvent
    public static void onFinishEating( LivingEntityUseItemEvent.Finish event ) {

        if ( !( event.getEntity() instanceof Player player ) ) {

            return;
        }
        // Skips the client side so the effect, particles and sound are only produced once, by the
        // server.
        if ( player.m_9236_().f_46443_ ) {

            return;
        }
        if ( !DevourerHideArmorItem.isFullSet( player ) ) {

            return;
        }
        ItemStack consumed = event.getItem();
        // The finish event also fires for items that are used without being eaten, so any stack
        // that is not food stops here.
        if ( !consumed.m_41614_() ) {

            return;
        }

        // Amplifier 0 gives the effect's base bonuses. The flags make it non-ambient with visible
        // particles and an icon.
        player.m_7292_( new MobEffectInstance(
                ModEffects.DEVOURER_GROWTH.get(),
                GROWTH_DURATION,
                0,
                false,
                true,
                true ) );

        if ( player.m_9236_() instanceof ServerLevel serverLevel ) {

            // 38 particles centred one block above the player's feet, spread 0.55 horizontally and
            // 0.85 vertically, at speed 0.045.
            serverLevel.m_8767_(
                    ModParticles.EYE_BLAST.get(),
                    player.m_20185_(),
                    player.m_20186_() + 1.0,
                    player.m_20189_(),
                    38,
                    0.55,
                    0.85,
                    0.55,
                    0.045 );
            // A null player excludes no listener, so everyone nearby hears it, the eater included,
            // at volume 0.85 and pitch 1.15.
            serverLevel.m_5594_(
                    null,
                    player.m_20183_(),
                    SoundEvents.f_215762_,
                    SoundSource.PLAYERS,
                    0.85F,
                    1.15F );
        }
    }

}
