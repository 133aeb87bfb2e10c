/*
 * Declares three entity types through deferred suppliers built with one identical builder chain.
 * They differ only in factory, mob category, the two floats, the integer given to m_20702_ and the
 * final id string, which repeats each registry path. register attaches the register to the mod
 * event bus, and the spawn eggs in ModItems refer to these objects.
 */
package com.quaridex.thedevour.registry;

import com.quaridex.thedevour.entity.DevourerTitanEntity;
import com.quaridex.thedevour.entity.DevourlingEntity;
import com.quaridex.thedevour.entity.TheDevourerEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "thedevour");

    /**
     * The devourer and devourling are MONSTER while the titan is CREATURE; all three pass 2 to
     * m_20717_ and call m_20719_.
     */
    public static final RegistryObject<EntityType<TheDevourerEntity>> THE_DEVOURER = ENTITY_TYPES.register("the_devourer",
            () -> EntityType.Builder.m_20704_(TheDevourerEntity::new, MobCategory.MONSTER)
                    .m_20699_(5.25F, 8.5F)
                    .m_20702_(12)
                    .m_20717_(2)
                    .m_20719_()
                    .m_20712_("the_devourer"));

    /**
     * Editing the id string in m_20712_ without the registry path would leave the two names out of
     * step.
     */
    public static final RegistryObject<EntityType<DevourlingEntity>> DEVOURLING = ENTITY_TYPES.register("devourling",
            () -> EntityType.Builder.m_20704_(DevourlingEntity::new, MobCategory.MONSTER)
                    .m_20699_(1.45F, 3.35F)
                    .m_20702_(10)
                    .m_20717_(2)
                    .m_20719_()
                    .m_20712_("devourling"));

    /**
     * Its factory builds DevourerTitanEntity, the class TitanAbilityPacket checks for on the
     * sending player.
     */
    public static final RegistryObject<EntityType<DevourerTitanEntity>> DEVOURER_TITAN = ENTITY_TYPES.register("devourer_titan",
            () -> EntityType.Builder.m_20704_(DevourerTitanEntity::new, MobCategory.CREATURE)
                    .m_20699_(3.4F, 8.35F)
                    .m_20702_(14)
                    .m_20717_(2)
                    .m_20719_()
                    .m_20712_("devourer_titan"));

    private ModEntities() {
    }

    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
