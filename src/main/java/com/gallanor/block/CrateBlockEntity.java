/*
 * Block entity that lets players pull the physics body of the sub-level its crate block sits in.
 * startGrabbing and stopGrabbing add and remove players, and setDesiredRange sets how far ahead of
 * a player the crate should hang; each entry in grabbers holds that range. On every physics tick,
 * each grabber is checked and dropped if it no longer qualifies. Otherwise it adds a damped
 * velocity change that pulls the crate's center toward a point ahead of the player's eyes. The
 * ordinary tick prunes players who left, died or became spectators.
 */
package com.gallanor.block;

import com.gallanor.ModBlockEntities;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.api.block.BlockEntitySubLevelActor;
import dev.ryanhcode.sable.api.physics.handle.RigidBodyHandle;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import dev.ryanhcode.sable.sublevel.SubLevel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3d;

public class CrateBlockEntity extends BlockEntity implements BlockEntitySubLevelActor {

    // Active grabs, keyed by the grabbing player's id
    private final Map<UUID, CrateGrab> grabbers = new HashMap<>();

    public CrateBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.CRATE.get(), pos, state);
    }

    /**
     * Replaces any existing grab by the same player, which resets its range to the 3.0 default.
     */
    public void startGrabbing(UUID playerId) {
        grabbers.put(playerId, new CrateGrab(playerId));
    }

    public void stopGrabbing(UUID playerId) {
        grabbers.remove(playerId);
    }

    public void setDesiredRange(UUID playerId, float range) {
        CrateGrab g = grabbers.get(playerId);
        if (g != null) {
            // Clamped to 1 to 3 blocks, so 5.0 becomes 3.0 and 0.2 becomes 1.0. A player with no
            // active grab is ignored.
            g.desiredRange = Math.max(1.0f, Math.min(3.0f, range));
        }
    }

    @Override
    @SuppressWarnings("unused")
    public void sable$physicsTick(ServerSubLevel subLevel, RigidBodyHandle body, double dt) {
        if (grabbers.isEmpty()) return;

        ServerLevel serverLevel = subLevel.getLevel();

        // Grab point in world space: crate center
        Vector3d grabLocal = new Vector3d(
                worldPosition.getX() + 0.5,
                worldPosition.getY() + 0.5,
                worldPosition.getZ() + 0.5);
        Vector3d grabWorld = new Vector3d();
        // grabLocal is the block center in the sub-level's own coordinates. The logical pose maps
        // it into world coordinates so it can be compared with the player's eye ray.
        subLevel.logicalPose().transformPosition(grabLocal, grabWorld);

        Iterator<Map.Entry<UUID, CrateGrab>> iter = grabbers.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<UUID, CrateGrab> entry = iter.next();
            UUID uuid = entry.getKey();
            CrateGrab grab = entry.getValue();

            Player player = serverLevel.getPlayerByUUID(uuid);
            if (player == null || !player.isAlive() || player.isSpectator()) {
                iter.remove();
                continue;
            }

            // Jumping or falling releases the crate.
            if (!player.onGround()) {
                iter.remove();
                continue;
            }

            // If the player is standing on the sublevel they're grabbing, release
            SubLevel tracking = Sable.HELPER.getTrackingSubLevel(player);
            if (tracking != null && tracking == subLevel) {
                iter.remove();
                continue;
            }

            // Target point in world space: desiredRange blocks in front of eye
            Vec3 eyePos = player.getEyePosition();
            Vec3 lookDir = player.getLookAngle();
            Vec3 targetPos = eyePos.add(lookDir.scale(grab.desiredRange));

            // The release threshold is the player's block interaction range plus 2. With a range
            // of 4.5, a target more than 6.5 blocks from the crate center (distSq above 42.25)
            // drops the grab.
            double maxRange = player.getAttribute(Attributes.BLOCK_INTERACTION_RANGE).getValue() + 2.0;
            double distSq = new Vec3(
                    targetPos.x - grabWorld.x,
                    targetPos.y - grabWorld.y,
                    targetPos.z - grabWorld.z).lengthSqr();

            if (distSq > maxRange * maxRange) {
                iter.remove();
                continue;
            }

            Vector3d error = new Vector3d(
                    targetPos.x - grabWorld.x,
                    targetPos.y - grabWorld.y,
                    targetPos.z - grabWorld.z);
            double distance = error.length();
            // Within 0.05 of the target the pull stops. Adding the negated linear velocity, with
            // zero angular change, halts drift, and the pull below is skipped.
            if (distance < 0.05) {
                Vector3d currentVel = new Vector3d();
                body.getLinearVelocity(currentVel);
                body.addLinearAndAngularVelocity(currentVel.mul(-1, new Vector3d()), new Vector3d(0));
                continue;
            }

            // Velocity-based pull with damping so it doesn't oscillate
            double speed = distance * 6.0;
            final double RESPONSE = 0.4;

            Vector3d direction = new Vector3d(error).normalize();
            Vector3d desiredVel = direction.mul(speed);

            Vector3d currentVel = new Vector3d();
            body.getLinearVelocity(currentVel);

            // With several grabbers, each adds its own correction in turn, in map iteration order.
            // Only linear velocity changes; the angular part is zero.
            body.addLinearAndAngularVelocity(
                    new Vector3d(
                            (desiredVel.x - currentVel.x) * RESPONSE,
                            (desiredVel.y - currentVel.y) * RESPONSE,
                            (desiredVel.z - currentVel.z) * RESPONSE),
                    new Vector3d(0));
        }
    }

    @Override
    public void sable$tick(ServerSubLevel subLevel) {
        // Applies only the presence checks; the ground, sub-level and range releases happen in the
        // physics tick.
        if (grabbers.isEmpty()) return;
        ServerLevel serverLevel = subLevel.getLevel();
        grabbers.entrySet().removeIf(e -> {
            Player p = serverLevel.getPlayerByUUID(e.getKey());
            return p == null || !p.isAlive() || p.isSpectator();
        });
    }

    @Override
    public Iterable<SubLevel> sable$getConnectionDependencies() {
        // Empty: no other sub-levels are declared as connection or loading dependencies.
        return List.of();
    }

    @Override
    public Iterable<SubLevel> sable$getLoadingDependencies() {
        return List.of();
    }

    /**
     * Per-player grab state; only desiredRange changes after creation.
     */
    static class CrateGrab {
        final UUID playerId;
        float desiredRange = 3.0f; // default: 3 blocks in front of camera

        CrateGrab(UUID playerId) {
            this.playerId = playerId;
        }
    }
}
