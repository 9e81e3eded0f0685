/*
 * Unit tests of FilterRules.shouldDrop, which decides from the config whether one stack should
 * drop. Settings are static, so config() restores the defaults before each test. The items below
 * carry tags that the category and tag settings match against.
 */
package com.dradevio.gravefilter;

import static com.dradevio.gravefilter.FilterRules.shouldDrop;
import static com.dradevio.gravefilter.Game.*;
import static com.dradevio.gravefilter.config.GraveFilterConfig.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FilterRulesTest {

    private static final Item IRON_BLOCK = item("minecraft:iron_block", new BlockItem(), "forge:storage_blocks");
    private static final Item INGOT = item("minecraft:iron_ingot", new Item(), "forge:ingots");
    private static final Item HAMMER = item("mymod:hammer", new Item(), "mymod:hammers");
    /**
     * This item carries the same tag as HAMMER. It drops in the weapons check because of its sword
     * class, since the extra weapon tags name only mymod:daggers.
     */
    private static final Item SWORD = item("minecraft:iron_sword", new SwordItem(), "mymod:hammers");

    @BeforeEach
    void defaults() throws Exception {
        config();
    }

    private static boolean drops(Item item) {
        // Both position flags are false, so only the lists and item categories decide.
        return shouldDrop(stack(item), false, false);
    }

    @Test
    void keepListBeatsDropListHotbarCuriosAndCategories() {
        MANUAL_KEEP_LIST.set(List.of("minecraft:iron_axe"));
        MANUAL_DROP_LIST.set(List.of("minecraft:iron_axe", "minecraft:rotten_flesh"));
        DROP_HOTBAR.set(true);
        DROP_CURIOS.set(true);
        DROP_TOOLS.set(true);
        // The axe is on both lists, with every other reason to drop set, and it still stays.
        assertFalse(shouldDrop(stack(AXE), true, true));
        assertTrue(drops(FLESH));
    }

    @Test
    void emptyStacksNeverDropAndUnregisteredItemsDropByCategoryOnly() {
        MANUAL_DROP_LIST.set(List.of("minecraft:rotten_flesh"));
        // A zero-count stack is empty, so it stays even when listed.
        assertFalse(shouldDrop(new ItemStack(FLESH, 0), false, false));

        MANUAL_KEEP_LIST.set(List.of("minecraft:iron_axe"));
        // An axe with no registry id: the keep list naming iron_axe can't match it, so only the
        // tool category can drop it.
        Item unregistered = item(null, new AxeItem());
        assertFalse(drops(unregistered));
        DROP_TOOLS.set(true);
        assertTrue(drops(unregistered));
    }

    @Test
    void listEntriesMatchTheWholeIdOnly() {
        // A bare path, a prefix and an upper-case form of minecraft:rotten_flesh, none of which
        // may match.
        MANUAL_DROP_LIST.set(List.of("rotten_flesh", "minecraft:rotten", "MINECRAFT:ROTTEN_FLESH"));
        assertFalse(drops(FLESH));
    }

    @Test
    void categories() {
        DROP_TOOLS.set(true);
        assertTrue(drops(AXE), "an axe is a tool");
        // A plain item is no tool until its tag is listed.
        assertFalse(drops(HAMMER));
        EXTRA_TOOL_TAGS.set(List.of("mymod:hammers"));
        assertTrue(drops(HAMMER), "extra tool tags");
        DROP_TOOLS.set(false);
        DROP_WEAPONS.set(true);
        EXTRA_WEAPON_TAGS.set(List.of("mymod:daggers"));
        assertTrue(drops(AXE) && drops(SWORD), "an axe is a weapon; extra tags remove no vanilla class");
        DROP_WEAPONS.set(false);

        DROP_BLOCKS.set(true);
        assertTrue(drops(IRON_BLOCK), "a storage block is a block");
        DROP_BLOCKS.set(false);
        DROP_MATERIALS.set(true);
        // Blocks are off here, so both drop by tag: the default material tags must cover
        // forge:ingots and forge:storage_blocks.
        assertTrue(drops(INGOT) && drops(IRON_BLOCK));
        assertFalse(drops(FLESH), "materials by tag only");
        MATERIAL_TAGS.set(List.of());
        assertFalse(drops(INGOT), "no material tags, no materials");
    }
}
