// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.network.chat;

/** A chat text. */
public interface Component {
    static MutableComponent m_237115_(String key) { return new MutableComponent(key, true); }

    static MutableComponent literal(String text) { return new MutableComponent(text, false); }

    /** The text as a player reads it. */
    String getString();
}
