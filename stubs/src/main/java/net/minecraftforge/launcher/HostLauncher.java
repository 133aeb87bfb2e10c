// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraftforge.launcher;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.client.ClientRegistries;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

/** Starts the host: loads the mod, runs the world for the ticks given (default 200), prints a summary. */
public final class HostLauncher {
    private HostLauncher() {
    }

    public static void main(String[] args) {
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 200;
        Host host = Host.start();
        System.out.println("[Server] Started a flat overworld; " + host.player.name() + " joined");
        host.run(ticks);
        System.out.println("[Server] Ran " + ticks + " ticks");
        System.out.println("== Registered");
        for (IForgeRegistry<?> registry : ForgeRegistries.ALL) {
            System.out.println(registry.getRegistryName() + " (" + registry.getKeys().size() + "): " + registry.getKeys());
        }
        System.out.println("client: " + ClientRegistries.summary());
        System.out.println("== Entities in the world");
        for (Entity entity : host.level.entities()) System.out.println(entity);
    }
}
