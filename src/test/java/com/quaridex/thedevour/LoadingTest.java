/*
 * Starts a Host and checks what it registered for the mod: registry sizes, the network channel,
 * creative tab contents, default attributes, the single spawn placement, and the client key
 * mappings, model layers, renderers and particle providers. Adding or removing any registration
 * changes one of these exact counts and fails this test.
 */
package com.quaridex.thedevour;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.quaridex.thedevour.entity.DevourlingEntity;
import com.quaridex.thedevour.network.ModNetwork;
import com.quaridex.thedevour.network.TitanAbilityPacket;
import com.quaridex.thedevour.registry.ModEntities;
import com.quaridex.thedevour.registry.ModItems;
import com.quaridex.thedevour.registry.ModParticles;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import net.minecraft.client.KeyMapping;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.client.ClientRegistries;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.launcher.Host;
import net.minecraftforge.registries.ForgeRegistries;

/** The host loads the mod through DevourerMod and its subscribers. */
class LoadingTest {
    @Test
    void hostLoadsEveryRegistryAndClientRegistration() {
        Host.start();
        // These counts are exact per registry: 2 blocks, 15 items, 3 entity types, 1 effect, 1
        // enchantment, 3 particle types and 1 sound.
        assertEquals(2, ForgeRegistries.BLOCKS.getKeys().size());
        assertEquals(15, ForgeRegistries.ITEMS.getKeys().size());
        assertEquals(3, ForgeRegistries.ENTITY_TYPES.getKeys().size());
        assertEquals(1, ForgeRegistries.MOB_EFFECTS.getKeys().size());
        assertEquals(1, ForgeRegistries.ENCHANTMENTS.getKeys().size());
        assertEquals(3, ForgeRegistries.PARTICLE_TYPES.getKeys().size());
        assertEquals(1, ForgeRegistries.SOUND_EVENTS.getKeys().size());
        assertEquals("thedevour:devourer_idol", ModItems.DEVOURER_IDOL.getId().toString());

        assertEquals("thedevour:main", ModNetwork.CHANNEL.channelName().toString());
        // TitanAbilityPacket must be the first message registered on the thedevour:main channel,
        // with id 0.
        assertEquals(0, ModNetwork.CHANNEL.messageId(TitanAbilityPacket.class));

        List<Item> tools = ModLoader.CREATIVE_TAB_CONTENTS.get(CreativeModeTabs.f_256869_);
        // The first tab must list the knife and then the idol, in that order. The other two tabs
        // are checked only by size.
        assertEquals(List.of(ModItems.RITUAL_KNIFE.get(), ModItems.DEVOURER_IDOL.get()), tools);
        assertEquals(5, ModLoader.CREATIVE_TAB_CONTENTS.get(CreativeModeTabs.f_256797_).size());
        assertEquals(3, ModLoader.CREATIVE_TAB_CONTENTS.get(CreativeModeTabs.f_256731_).size());

        // There are three attribute suppliers, as many as the entity types counted above.
        assertEquals(3, DefaultAttributes.SUPPLIERS.size());
        assertEquals(320.0D, DefaultAttributes.getSupplier(ModEntities.DEVOURER_TITAN.get()).getBaseValue(Attributes.f_22276_));
        assertTrue(DefaultAttributes.getSupplier(ModEntities.THE_DEVOURER.get()).hasAttribute(Attributes.f_22281_));
        // DEVOURLING is the only type with a spawn placement: on the ground, by the heightmap that
        // skips leaves.
        SpawnPlacements.Data rule = SpawnPlacements.DATA.get(ModEntities.DEVOURLING.get());
        assertEquals(SpawnPlacements.Type.ON_GROUND, rule.placement());
        assertEquals(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, rule.heightmap());
        assertEquals(1, SpawnPlacements.DATA.size());

        // The key codes must be G, V and B, in registration order.
        assertEquals(List.of(GLFW.GLFW_KEY_G, GLFW.GLFW_KEY_V, GLFW.GLFW_KEY_B),
                ClientRegistries.KEY_MAPPINGS.stream().map(KeyMapping::getKeyCode).toList());
        assertEquals(3, ClientRegistries.LAYER_DEFINITIONS.size());
        assertEquals(3, ClientRegistries.RENDERERS.size());
        assertTrue(ClientRegistries.RENDERERS.containsKey(ModEntities.DEVOURLING.get()));
        assertTrue(ClientRegistries.PARTICLE_PROVIDERS.keySet().containsAll(List.of(
                ModParticles.EYE_BLAST.get(), ModParticles.DEVOURLING_BEAM.get(), ModParticles.WORLD_SLASH.get())));
        // Calling m_20615_ with a null level must still give a DevourlingEntity.
        assertTrue(DevourlingEntity.class.isAssignableFrom(ModEntities.DEVOURLING.get().m_20615_(null).getClass()));
    }
}
