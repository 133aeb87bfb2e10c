// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.client.renderer.texture;

/**
 * Packs the overlay a body is drawn with: u is the white flash (0..15), v is 3 while hurt (red
 * tint) and 10 otherwise.
 */
public final class OverlayTexture {
    public static final int NO_OVERLAY = pack(0, 10);

    private OverlayTexture() {
    }

    public static int pack(int u, int v) {
        return u | v << 16;
    }

    public static int u(float whiteProgress) {
        return (int) (Math.max(0.0F, Math.min(1.0F, whiteProgress)) * 15.0F);
    }

    public static int v(boolean hurt) {
        return hurt ? 3 : 10;
    }
}
