// Stand-in for Minecraft's item stack.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class ItemStack {

    private final Item item;

    /**
     * Gives a null item for a block without one, while Minecraft uses air.
     */
    public ItemStack(Block block) { item = Item.BY_BLOCK.get(block); }

    public Item getItem() { return item; }
}
