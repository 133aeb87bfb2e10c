// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

/**
 * A named action bound to a key. Each press of the key is counted; the game reads them one at a
 * time with consumeClick. Every mapping ever made is kept, so the host can press keys by code.
 */
public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();

    private final String name;
    private final InputConstants.Key key;
    private final String category;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.key = new InputConstants.Key(type, keyCode);
        this.category = category;
        synchronized (ALL) {
            ALL.add(this);
        }
    }

    /** Consumes one recorded press: true (and one press fewer) while presses remain. */
    public boolean m_90859_() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    /** Records one press of this mapping's key. */
    public void press() {
        clickCount++;
    }

    public void press(int times) {
        clickCount += Math.max(0, times);
    }

    /** Presses every mapping bound to this key; returns how many there were. */
    public static int pressKey(InputConstants.Type type, int keyCode) {
        InputConstants.Key pressed = new InputConstants.Key(type, keyCode);
        int count = 0;
        for (KeyMapping mapping : all()) {
            if (mapping.key.equals(pressed)) {
                mapping.press();
                count++;
            }
        }
        return count;
    }

    public static List<KeyMapping> all() {
        synchronized (ALL) {
            return Collections.unmodifiableList(new ArrayList<>(ALL));
        }
    }

    /** Presses recorded and not yet consumed. */
    public int pendingClicks() {
        return clickCount;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public InputConstants.Key getKey() {
        return key;
    }

    public InputConstants.Type getType() {
        return key.getType();
    }

    public int getKeyCode() {
        return key.getValue();
    }

    @Override
    public String toString() {
        return name + " (" + key + ", " + category + ")";
    }
}
