// Stand-in for Minecraft's TridentItem: a trident.
package net.minecraft.world.item;

public class TridentItem extends Item {}
