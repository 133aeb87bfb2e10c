/*
 * Mod-bus handlers that Forge calls during startup. One gives each of the mod's three entity types
 * its attribute map, built from a static builder; the other sets the devourling's ground spawn
 * placement. An entity type needs its attributes registered here before it can be spawned.
 */
package com.quaridex.thedevour.event;

import com.quaridex.thedevour.entity.DevourerTitanEntity;
import com.quaridex.thedevour.entity.DevourlingEntity;
import com.quaridex.thedevour.entity.TheDevourerEntity;
import com.quaridex.thedevour.registry.ModEntities;

import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber( modid = "thedevour", bus = Mod.EventBusSubscriber.Bus.MOD )
public final class CommonModEvents {

    /**
     * The class holds only static handlers, so it is never instantiated.
     */
    private CommonModEvents() {}

    @SubscribeEvent
    public static void registerAttributes( EntityAttributeCreationEvent event ) {

        event.put( ModEntities.THE_DEVOURER.get(), TheDevourerEntity.createAttributes().m_22265_() );
        event.put( ModEntities.DEVOURLING.get(), DevourlingEntity.createAttributes().m_22265_() );
        // The titan's builder comes from a different static method than the other two, so changes
        // to their createAttributes do not reach it.
        event.put( ModEntities.DEVOURER_TITAN.get(), DevourerTitanEntity.m_28883_().m_22265_() );
    }

    /**
     * Only the devourling is given a placement by this handler; the Devourer and the titan get
     * none here.
     */
    @SubscribeEvent
    public static void registerSpawnPlacements( SpawnPlacementRegisterEvent event ) {

        // Devourlings use the monster spawn rules on the ground, replacing any other registration.
        event.register(
                ModEntities.DEVOURLING.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Monster::m_219013_,
                SpawnPlacementRegisterEvent.Operation.REPLACE );
    }

}
