// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.core;

/** A reference to a game object (a sound, ...), whose value the mod reads. */
public interface Holder<T> {
    /** The referenced object. */
    T m_203334_();

    /** A holder with a fixed value. */
    class Reference<T> implements Holder<T> {
        private final T value;

        public Reference(T value) {
            this.value = value;
        }

        @Override public T m_203334_() { return value; }

        @Override public String toString() { return "Reference{" + value + "}"; }
    }
}
