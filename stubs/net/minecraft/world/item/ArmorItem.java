// Stand-in for Minecraft's ArmorItem: a piece of armor.
package net.minecraft.world.item;

public class ArmorItem extends Item {}
