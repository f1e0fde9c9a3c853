// Stand-in for Sable's rigid body handle, without rotation.
package dev.ryanhcode.sable.api.physics.handle;

import org.joml.Vector3d;
import org.joml.Vector3dc;

public class RigidBodyHandle {

    private final Vector3d linearVelocity = new Vector3d();

    public Vector3d getLinearVelocity(Vector3d dest) { return dest.set(linearVelocity); }

    public void addLinearAndAngularVelocity(Vector3dc linear, Vector3dc angular) { linearVelocity.add(linear); }
}
