/*
 * Declares the three titan ability keys and registers them with the client during mod setup, so
 * they show up in the controls screen and can be polled.
 */
package com.quaridex.thedevour.client;

import com.quaridex.thedevour.DevourerMod;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = DevourerMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class TitanKeyMappings {
    /**
     * Translation key for the controls category that groups the three mappings.
     */
    public static final String CATEGORY = "key.categories.thedevour";
    /**
     * The defaults are G, V and B. Players can rebind them, which is why TitanClientEvents polls
     * these mapping instances rather than raw key codes.
     */
    public static final KeyMapping TITAN_PUNCH = new KeyMapping("key.thedevour.titan_punch", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_G, CATEGORY);
    public static final KeyMapping TITAN_EYE = new KeyMapping("key.thedevour.titan_eye", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_V, CATEGORY);
    public static final KeyMapping TITAN_THROW = new KeyMapping("key.thedevour.titan_throw", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_B, CATEGORY);

    private TitanKeyMappings() {
    }

    @SubscribeEvent
    public static void register(RegisterKeyMappingsEvent event) {
        event.register(TITAN_PUNCH);
        event.register(TITAN_EYE);
        event.register(TITAN_THROW);
    }
}
