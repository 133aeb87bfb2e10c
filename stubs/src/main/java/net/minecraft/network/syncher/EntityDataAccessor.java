// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.network.syncher;

/** The id of one synched value of an entity class. */
public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
