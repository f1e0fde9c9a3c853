// Stand-in for Sable's entry point.
package dev.ryanhcode.sable;

import dev.ryanhcode.sable.sublevel.SubLevel;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.player.Player;

public class Sable {

    public static final Sable HELPER = new Sable();

    public final Map<Player, SubLevel> tracking = new HashMap<>();

    public SubLevel getTrackingSubLevel(Player player) { return tracking.get(player); }
}
