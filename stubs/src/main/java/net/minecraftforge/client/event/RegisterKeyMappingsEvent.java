// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.ClientRegistries;
import net.minecraftforge.eventbus.api.Event;

/** Posted on the mod bus once: each key mapping registered shows in the controls. */
public class RegisterKeyMappingsEvent extends Event {
    public RegisterKeyMappingsEvent() {
    }

    public void register(KeyMapping mapping) {
        ClientRegistries.KEY_MAPPINGS.add(mapping);
    }
}
