// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.world.level.block.SoundType;

/** What a block is like: strength, light, sound, collision. */
public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public float hardness() { return properties.hardness; }

    public float resistance() { return properties.resistance; }

    public boolean hasCollision() { return properties.hasCollision; }

    public static class Properties {
        float hardness;
        float resistance;
        boolean hasCollision = true;
        boolean requiresTool;
        boolean air;
        SoundType sound = SoundType.STONE;
        ToIntFunction<BlockState> lightEmission = state -> 0;

        public static Properties of() { return new Properties(); }

        /** A copy of another block's properties. */
        public static Properties m_60926_(BlockBehaviour other) {
            Properties copy = new Properties();
            Properties from = other.properties;
            copy.hardness = from.hardness;
            copy.resistance = from.resistance;
            copy.hasCollision = from.hasCollision;
            copy.requiresTool = from.requiresTool;
            copy.air = from.air;
            copy.sound = from.sound;
            copy.lightEmission = from.lightEmission;
            return copy;
        }

        public Properties m_60913_(float hardness, float resistance) {
            this.hardness = hardness;
            this.resistance = resistance;
            return this;
        }

        public Properties strength(float strength) { return m_60913_(strength, strength); }

        public Properties m_60953_(ToIntFunction<BlockState> light) {
            this.lightEmission = light;
            return this;
        }

        public Properties m_60999_() {
            this.requiresTool = true;
            return this;
        }

        public Properties m_60918_(SoundType sound) {
            this.sound = sound;
            return this;
        }

        public Properties noCollision() {
            this.hasCollision = false;
            return this;
        }

        /**
         * Also turns collision off, unlike the game's air(), which only marks the block as air.
         */
        public Properties makeAir() {
            this.air = true;
            this.hasCollision = false;
            return this;
        }

        public boolean air() { return air; }

        public int light(BlockState state) { return lightEmission.applyAsInt(state); }
    }
}
