// Stand-in for Minecraft's attributes.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {

    public static final Attribute BLOCK_INTERACTION_RANGE = new Attribute(4.5);
}
