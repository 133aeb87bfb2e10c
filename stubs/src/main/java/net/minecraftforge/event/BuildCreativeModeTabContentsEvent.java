// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.Event;

/** Posted on the mod bus once per creative tab; listeners add their items to the tab being built. */
public class BuildCreativeModeTabContentsEvent extends Event {
    private final ResourceKey<CreativeModeTab> tabKey;
    private final List<Item> entries = new ArrayList<>();

    public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tabKey) {
        this.tabKey = tabKey;
    }

    public ResourceKey<CreativeModeTab> getTabKey() {
        return tabKey;
    }

    /** Adds the supplied item (already registered) to the end of this tab. */
    public void accept(Supplier<? extends Item> item) {
        accept(item.get());
    }

    public void accept(Item item) {
        if (item == null) {
            throw new NullPointerException("Null item added to creative tab " + tabKey.location());
        }
        if (entries.contains(item)) {
            throw new IllegalStateException("Item " + item + " added twice to creative tab " + tabKey.location());
        }
        entries.add(item);
    }

    /** The items added so far, in order. */
    public List<Item> getEntries() {
        return Collections.unmodifiableList(entries);
    }
}
