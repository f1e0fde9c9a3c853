// Stand-in for Minecraft's server level.
package net.minecraft.server.level;

import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {

    public final List<ServerPlayer> players = new ArrayList<>();
    /** (x, z) */
    public final List<List<Integer>> loadedChunks = new ArrayList<>();
    public final List<ServerSubLevel> subLevels = new ArrayList<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    public ServerLevel() { super(false, new HashMap<>()); }


    public Player getPlayerByUUID(UUID uuid) {
        return players.stream().filter(p -> p.getUUID().equals(uuid)).findFirst().orElse(null);
    }

    public boolean isLoaded(BlockPos pos) { return loadedChunks.contains(List.of(pos.getX() >> 4, pos.getZ() >> 4)); }

    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    /**
     * Takes no flags here, and the block entity stays when the new block has none, whereas
     * Minecraft's setBlock removes it.
     */
    public void setBlock(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        if (state.getBlock() instanceof EntityBlock block) blockEntities.put(pos, block.newBlockEntity(pos, state));
    }
}
