// Stand-in for Minecraft's Inventory: a player's main, armor and offhand slots.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class Inventory {

    /** Main items; 0-8 are the hotbar. */
    public final NonNullList<ItemStack> f_35974_ = new NonNullList<>(36, ItemStack.f_41583_);
    /** Armor. */
    public final NonNullList<ItemStack> f_35975_ = new NonNullList<>(4, ItemStack.f_41583_);
    /** Offhand. */
    public final NonNullList<ItemStack> f_35976_ = new NonNullList<>(1, ItemStack.f_41583_);

    public static boolean m_36045_(int index) {
        return index >= 0 && index < 9;
    }
}
