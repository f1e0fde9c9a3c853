// Stand-in for Sable's server sub-level: a body at a pose (world = pose * local), no gravity.
package dev.ryanhcode.sable.sublevel;

import dev.ryanhcode.sable.api.block.BlockEntitySubLevelActor;
import dev.ryanhcode.sable.api.physics.handle.RigidBodyHandle;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

import org.joml.Matrix4d;
import org.joml.Vector3d;

public class ServerSubLevel extends SubLevel {

    private final ServerLevel level;
    private final Matrix4d pose = new Matrix4d();
    public final List<BlockPos> blocks = new ArrayList<>();
    public final RigidBodyHandle body = new RigidBodyHandle();

    public ServerSubLevel(ServerLevel level) {
        this.level = level;
        level.subLevels.add(this);
    }

    public ServerLevel getLevel() { return level; }

    public Matrix4d logicalPose() { return pose; }

    public void tick() {
        for (BlockPos pos : blocks) if (level.getBlockEntity(pos) instanceof BlockEntitySubLevelActor a) a.sable$tick(this);
    }

    public void physicsTick(double dt) {
        for (BlockPos pos : blocks) {
            if (level.getBlockEntity(pos) instanceof BlockEntitySubLevelActor a) a.sable$physicsTick(this, body, dt);
        }
        pose.translateLocal(body.getLinearVelocity(new Vector3d()).mul(dt));
    }
}
