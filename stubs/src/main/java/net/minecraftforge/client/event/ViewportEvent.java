// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.GameRenderer;
import net.minecraftforge.eventbus.api.Event;

/** Posted on the Forge bus while a frame sets up its view. */
public abstract class ViewportEvent extends Event {
    private final GameRenderer renderer;
    private final double partialTick;

    protected ViewportEvent(GameRenderer renderer, double partialTick) {
        this.renderer = renderer;
        this.partialTick = partialTick;
    }

    public GameRenderer getRenderer() {
        return renderer;
    }

    public double getPartialTick() {
        return partialTick;
    }

    /** The fog colour (0..1 each): listeners may change it; the frame keeps what it ends with. */
    public static class ComputeFogColor extends ViewportEvent {
        private float red;
        private float green;
        private float blue;

        public ComputeFogColor(GameRenderer renderer, double partialTick, float red, float green, float blue) {
            super(renderer, partialTick);
            this.red = red;
            this.green = green;
            this.blue = blue;
        }

        public float getRed() {
            return red;
        }

        public void setRed(float red) {
            this.red = red;
        }

        public float getGreen() {
            return green;
        }

        public void setGreen(float green) {
            this.green = green;
        }

        public float getBlue() {
            return blue;
        }

        public void setBlue(float blue) {
            this.blue = blue;
        }
    }
}
