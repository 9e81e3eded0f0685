// Stand-in for Minecraft's Item: an item type and the item tags it carries.
package net.minecraft.world.item;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.tags.TagKey;

public class Item {

    /** The item tags of this item; the start fills them from stubs/items.txt. */
    public final Set<TagKey<Item>> tags = new HashSet<>();
}
