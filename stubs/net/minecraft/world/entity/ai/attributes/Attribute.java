// Stand-in for Minecraft's attribute, without modifiers.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(double getValue) {}
