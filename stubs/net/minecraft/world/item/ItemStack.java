// Stand-in for Minecraft's ItemStack: a count of one item.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;

public final class ItemStack {

    /** The shared empty stack. */
    public static final ItemStack f_41583_ = new ItemStack(null, 0);

    private final Item item;
    private final int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_() {
        return this == f_41583_ || item == null || count <= 0;
    }

    public Item m_41720_() {
        return item;
    }

    /** copy: a new stack of the same item and count */
    public ItemStack m_41777_() {
        return new ItemStack(item, count);
    }

    /** is: whether the item carries that tag */
    public boolean m_204117_(TagKey<Item> tag) {
        return item.tags.contains(tag);
    }

    public int getCount() {
        return count;
    }
}
