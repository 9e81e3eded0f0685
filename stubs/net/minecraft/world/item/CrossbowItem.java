// Stand-in for Minecraft's CrossbowItem: a crossbow.
package net.minecraft.world.item;

public class CrossbowItem extends Item {}
