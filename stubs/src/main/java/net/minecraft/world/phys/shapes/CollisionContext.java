// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.phys.shapes;

/** Who a shape is asked for; the stand-in's shapes don't depend on it. */
public interface CollisionContext {
    static CollisionContext empty() { return new CollisionContext() { }; }
}
