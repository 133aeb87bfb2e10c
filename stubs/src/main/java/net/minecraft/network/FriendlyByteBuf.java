// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;

/** A byte buffer that packets are written to and read from. */
public class FriendlyByteBuf {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private byte[] readable;
    private int readIndex;

    /** Writes an int as a var-int: seven bits a byte, high bit set while more follow. */
    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            out.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write(value);
        return this;
    }

    public int m_130242_() {
        if (readable == null) readable = out.toByteArray();
        int value = 0;
        int shift = 0;
        byte b;
        do {
            if (readIndex >= readable.length) throw new IndexOutOfBoundsException("read past the end of the buffer");
            b = readable[readIndex++];
            value |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return value;
    }

    public int readableBytes() {
        return (readable == null ? out.size() : readable.length) - readIndex;
    }
}
