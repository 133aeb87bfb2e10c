// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/** A translatable or literal text with its formatting. */
public class MutableComponent implements Component {
    private final String content;
    private final boolean translatable;
    private final List<ChatFormatting> style = new ArrayList<>();

    MutableComponent(String content, boolean translatable) {
        this.content = content;
        this.translatable = translatable;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        style.add(format);
        return this;
    }

    public String key() { return translatable ? content : null; }

    public List<ChatFormatting> formats() { return style; }

    @Override public String getString() {
        return translatable ? Language.getInstance().getOrDefault(content) : content;
    }

    @Override public String toString() { return getString(); }
}
