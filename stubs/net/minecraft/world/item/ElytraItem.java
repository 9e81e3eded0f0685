// Stand-in for Minecraft's ElytraItem: an elytra.
package net.minecraft.world.item;

public class ElytraItem extends Item {}
