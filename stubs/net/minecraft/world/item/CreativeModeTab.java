// Stand-in for Minecraft's creative tab, its own builder.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.Block;

public record CreativeModeTab(Component title, Supplier<ItemStack> icon, DisplayItemsGenerator generator) {

    public static CreativeModeTab builder() { return new CreativeModeTab(null, null, null); }

    public CreativeModeTab title(Component title) { return new CreativeModeTab(title, icon, generator); }

    public CreativeModeTab icon(Supplier<ItemStack> icon) { return new CreativeModeTab(title, icon, generator); }

    public CreativeModeTab displayItems(DisplayItemsGenerator generator) { return new CreativeModeTab(title, icon, generator); }

    public CreativeModeTab build() { return this; }

    /**
     * Runs the generator on each call with null parameters, while Minecraft's tab returns items
     * filled earlier by buildContents.
     */
    public List<ItemStack> getDisplayItems() {
        List<ItemStack> items = new ArrayList<>();
        generator.accept(null, block -> items.add(new ItemStack(block)));
        return items;
    }

    public interface DisplayItemsGenerator {
        void accept(Object parameters, Output output);
    }

    public interface Output {
        void accept(Block block);
    }
}
