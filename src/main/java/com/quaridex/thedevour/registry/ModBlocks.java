/*
 * Declares the mod's two blocks in a deferred register under the thedevour namespace. The
 * suppliers run only after register attaches BLOCKS to the mod event bus and the block registry
 * fires. ModItems wraps both entries in block items by calling get on them.
 */
package com.quaridex.thedevour.registry;

import com.quaridex.thedevour.block.DevourerTitanEggBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "thedevour");

    /**
     * The lambda given to m_60953_ ignores the block state and returns 7 for every state.
     */
    public static final RegistryObject<Block> DEVOURER_ALTAR = BLOCKS.register("devourer_altar",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50723_)
                    .m_60913_(35.0F, 1200.0F)
                    .m_60953_(state -> 7)
                    .m_60999_()));

    /**
     * Same chain shape as the altar but copied from a different vanilla block, with its own sound
     * type and a constant 4 from the state lambda.
     */
    public static final RegistryObject<Block> DEVOURER_TITAN_EGG = BLOCKS.register("devourer_titan_egg",
            () -> new DevourerTitanEggBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50260_)
                    .m_60913_(3.0F, 9.0F)
                    .m_60918_(SoundType.f_222473_)
                    .m_60953_(state -> 4)));

    private ModBlocks() {
    }

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
