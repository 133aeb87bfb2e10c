// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package com.mojang.blaze3d.platform;

/** Kinds of input a key mapping can be bound to, and a bound key. */
public class InputConstants {
    private InputConstants() {
    }

    public enum Type {
        KEYSYM,
        SCANCODE,
        MOUSE
    }

    /** One physical key or button: its kind and its code (a GLFW key or mouse-button number). */
    public static final class Key {
        private final Type type;
        private final int value;

        public Key(Type type, int value) {
            this.type = type;
            this.value = value;
        }

        public Type getType() {
            return type;
        }

        public int getValue() {
            return value;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Key key && key.type == type && key.value == value;
        }

        @Override
        public int hashCode() {
            return type.hashCode() * 31 + value;
        }

        @Override
        public String toString() {
            return type + ":" + value;
        }
    }
}
