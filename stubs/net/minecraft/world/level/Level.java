// Stand-in for Minecraft's level.
package net.minecraft.world.level;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class Level {

    public final boolean isClientSide;
    public final Map<BlockPos, BlockState> blocks;

    public Level(boolean isClientSide, Map<BlockPos, BlockState> blocks) {
        this.isClientSide = isClientSide;
        this.blocks = blocks;
    }

    /**
     * Returns null for an unset position, while Minecraft gives air there.
     */
    public BlockState getBlockState(BlockPos pos) { return blocks.get(pos); }
}
