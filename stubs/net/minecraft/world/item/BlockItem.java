// Stand-in for Minecraft's BlockItem: a block's item.
package net.minecraft.world.item;

public class BlockItem extends Item {}
