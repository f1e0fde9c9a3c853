/*
 * Gives each crate block a CrateBlockEntity. When a player uses the block with an empty hand, the
 * client starts a grab of that position through ClientCrateHandler. The server does nothing here
 * beyond returning the result.
 */
package com.gallanor.block;

import com.gallanor.client.ClientCrateHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class CrateBlock extends Block implements EntityBlock {

    public CrateBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Every crate subclass inherits this, so one block entity class serves them all.
        return new CrateBlockEntity(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
            BlockHitResult hitResult) {
        // The client holds the button and sends the grab packets, so only it starts the grab.
        if (level.isClientSide) ClientCrateHandler.startGrab(pos);
        // Returned on the server too, where nothing happens, so the use counts as handled on both
        // sides.
        return InteractionResult.SUCCESS;
    }
}
