// Stand-in for the Curios API's IDynamicStackHandler (a class here): a fixed number of item slots.
package top.theillusivec4.curios.api.type.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class IDynamicStackHandler {

    private final NonNullList<ItemStack> stacks;

    public IDynamicStackHandler(int slots) {
        stacks = new NonNullList<>(slots, ItemStack.f_41583_);
    }

    public int getSlots() {
        return stacks.size();
    }

    public ItemStack getStackInSlot(int slot) {
        return stacks.get(slot);
    }

    public void setStackInSlot(int slot, ItemStack stack) {
        stacks.set(slot, stack);
    }
}
