// Stand-in for Minecraft's player.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.phys.Vec3;

public class Player {

    private final UUID uuid = UUID.randomUUID();
    /** Feet */
    public Vec3 position;
    /** A unit vector */
    public Vec3 lookAngle = new Vec3(0, 0, 1);
    public boolean onGround = true;
    public boolean alive = true;
    public boolean spectator;

    public UUID getUUID() { return uuid; }

    public boolean isAlive() { return alive; }

    public boolean isSpectator() { return spectator; }

    public boolean onGround() { return onGround; }

    /**
     * Uses a fixed standing eye height here, while Minecraft's depends on pose and is lower when
     * crouching.
     */
    public Vec3 getEyePosition() { return position.add(new Vec3(0, 1.62, 0)); }

    public Vec3 getLookAngle() { return lookAngle; }

    public Attribute getAttribute(Attribute attribute) { return attribute; }
}
