// Stand-in for Sable's block entity actor.
package dev.ryanhcode.sable.api.block;

import dev.ryanhcode.sable.api.physics.handle.RigidBodyHandle;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import dev.ryanhcode.sable.sublevel.SubLevel;

public interface BlockEntitySubLevelActor {

    void sable$tick(ServerSubLevel subLevel);

    void sable$physicsTick(ServerSubLevel subLevel, RigidBodyHandle body, double dt);

    Iterable<SubLevel> sable$getConnectionDependencies();

    Iterable<SubLevel> sable$getLoadingDependencies();
}
