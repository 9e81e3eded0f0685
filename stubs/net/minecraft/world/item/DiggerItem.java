// Stand-in for Minecraft's DiggerItem: a mining tool.
package net.minecraft.world.item;

public class DiggerItem extends Item {}
