// Stand-in for Minecraft's server player.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer extends Player {

    private final ServerLevel level;

    public ServerPlayer(ServerLevel level) {
        this.level = level;
        // Joins the player list on creation, while Minecraft adds a player to a level only when
        // placing it there.
        level.players.add(this);
    }

    public ServerLevel serverLevel() { return level; }

    public boolean canInteractWithBlock(BlockPos pos, double extra) {
        Vec3 eye = getEyePosition();
        Vec3 out = new Vec3(outside(eye.x, pos.getX()), outside(eye.y, pos.getY()), outside(eye.z, pos.getZ()));
        double reach = getAttribute(Attributes.BLOCK_INTERACTION_RANGE).getValue() + extra;
        return out.lengthSqr() < reach * reach;
    }

    private static double outside(double eye, int min) { return Math.max(0, Math.max(min - eye, eye - min - 1)); }
}
