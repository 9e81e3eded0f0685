/*
 * Decides for one stack whether it is spawned as a floating drop or left for the grave, and reads
 * every rule from GraveFilterConfig on each call. shouldDrop first checks the two manual ID lists
 * by registry key, then the hotbar and Curios flags given by the caller, then the category
 * predicates. Each category predicate combines vanilla item-class checks with configurable item
 * tags through matchesAnyTag. CuriosCompat calls it with inCurios true and inHotbar false.
 */
package com.dradevio.gravefilter;

import com.dradevio.gravefilter.config.GraveFilterConfig;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.ElytraItem;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.FlintAndSteelItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Decides whether a single stack should drop (float on death) instead of going to the grave.
 *
 * Precedence: manual_keep_list > manual_drop_list > category filters.
 * If any return true -> the item floats/drops. Otherwise it stays in the grave (default Gravestone behavior).
 */
public final class FilterRules {

    private FilterRules() {}

    /**
     * @param stack      the stack
     * @param inHotbar   true if it is in the player inventory row (slots 0-8)
     * @param inCurios   true if it is in a Curios slot
     */
    public static boolean shouldDrop(ItemStack stack, boolean inHotbar, boolean inCurios) {
        // A stack for which m_41619_ is true returns false before any registry or config lookup.
        if (stack.m_41619_()) return false;

        // getKey may give null for an item with no registry key; both manual lists are then
        // skipped, but the slot and category rules below still apply.
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());

        // 1. manual_keep_list always wins (never drop)
        if (id != null && listContains(GraveFilterConfig.MANUAL_KEEP_LIST.get(), id)) {
            return false;
        }
        // 2. manual_drop_list always drops
        if (id != null && listContains(GraveFilterConfig.MANUAL_DROP_LIST.get(), id)) {
            return true;
        }
        // 3. category toggles
        if (inHotbar && GraveFilterConfig.DROP_HOTBAR.get()) return true;
        if (inCurios && GraveFilterConfig.DROP_CURIOS.get()) return true;

        if (GraveFilterConfig.DROP_BLOCKS.get() && isBlock(stack)) return true;
        if (GraveFilterConfig.DROP_MATERIALS.get() && isMaterial(stack)) return true;
        if (GraveFilterConfig.DROP_TOOLS.get() && isTool(stack)) return true;
        if (GraveFilterConfig.DROP_ARMOR.get() && isArmor(stack)) return true;
        if (GraveFilterConfig.DROP_WEAPONS.get() && isWeapon(stack)) return true;

        return false;
    }

    // ---------- category checks ----------

    public static boolean isBlock(ItemStack stack) {
        return stack.m_41720_() instanceof BlockItem;
    }

    /**
     * Materials have no class check and only the configured tags count, so an empty material_tags
     * list makes this always false.
     */
    public static boolean isMaterial(ItemStack stack) {
        return matchesAnyTag(stack, GraveFilterConfig.MATERIAL_TAGS.get());
    }

    public static boolean isTool(ItemStack stack) {
        Item item = stack.m_41720_();
        boolean vanilla = item instanceof DiggerItem
            || item instanceof ShearsItem
            || item instanceof FishingRodItem
            || item instanceof FlintAndSteelItem;
        // The tag lookup runs only when no vanilla class matched, because || short-circuits.
        return vanilla || matchesAnyTag(stack, GraveFilterConfig.EXTRA_TOOL_TAGS.get());
    }

    public static boolean isArmor(ItemStack stack) {
        Item item = stack.m_41720_();
        boolean vanilla = item instanceof ArmorItem || item instanceof ElytraItem;
        return vanilla || matchesAnyTag(stack, GraveFilterConfig.EXTRA_ARMOR_TAGS.get());
    }

    public static boolean isWeapon(ItemStack stack) {
        Item item = stack.m_41720_();
        // AxeItem also matches DiggerItem in isTool, so an axe drops when either DROP_TOOLS or
        // DROP_WEAPONS is on.
        boolean vanilla = item instanceof SwordItem
            || item instanceof AxeItem
            || item instanceof BowItem
            || item instanceof CrossbowItem
            || item instanceof TridentItem;
        return vanilla || matchesAnyTag(stack, GraveFilterConfig.EXTRA_WEAPON_TAGS.get());
    }

    // ---------- helpers ----------

    private static boolean listContains(List<? extends String> list, ResourceLocation id) {
        // Matching is exact on the full namespace:path text, so an entry written as dirt without a
        // namespace does not equal minecraft:dirt.
        String s = id.toString();
        for (String entry : list) {
            if (s.equals(entry)) return true;
        }
        return false;
    }

    private static boolean matchesAnyTag(ItemStack stack, List<? extends String> tagIds) {
        for (String tagId : tagIds) {
            // Entries for which m_135820_ gives null are skipped instead of failing the check. The
            // TagKey is rebuilt on every call, and the first matching tag returns true.
            ResourceLocation rl = ResourceLocation.m_135820_(tagId);
            if (rl == null) continue;
            TagKey<Item> tag = TagKey.m_203882_(Registries.f_256913_, rl);
            if (stack.m_204117_(tag)) return true;
        }
        return false;
    }
}
