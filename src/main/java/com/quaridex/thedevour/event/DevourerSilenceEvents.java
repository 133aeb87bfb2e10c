package com.quaridex.thedevour.event;

import com.quaridex.thedevour.entity.TheDevourerEntity;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Suppresses the vanilla death message when the Devourer kills a player.
 */
@Mod.EventBusSubscriber( modid = "thedevour", bus = Mod.EventBusSubscriber.Bus.FORGE )
public final class DevourerSilenceEvents {

    private DevourerSilenceEvents() {}

    @SubscribeEvent
    public static void suppressDevourerKillMessage( LivingDeathEvent event ) {

        if ( !( event.getEntity() instanceof ServerPlayer player ) ) {

            return;
        }
        // Only deaths whose m_7639_ is a TheDevourerEntity are handled; other killers keep their
        // messages.
        if ( !( event.getSource().m_7639_() instanceof TheDevourerEntity ) ) {

            return;
        }

        MinecraftServer server = player.m_20194_();
        if ( server == null ) {

            return;
        }

        GameRules.BooleanValue rule = player.m_284548_().m_46469_().m_46170_( GameRules.f_46142_ );
        // If the rule is already off, leave it alone, or the restore step would wrongly switch it
        // on.
        if ( !rule.m_46223_() ) {

            return;
        }

        // Turn death messages off for this death and back on in the next queued server task: a
        // queued TickTask runs after the death code has read the rule (execute() would run at once).
        rule.m_46246_( false, server );
        // Restoring to true is correct only because the check above proved the rule was on.
        server.m_6937_( new TickTask( server.m_129921_(), () -> rule.m_46246_( true, server ) ) );
    }

}
