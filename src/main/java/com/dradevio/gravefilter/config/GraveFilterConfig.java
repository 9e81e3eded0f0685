/*
 * Defines the Forge common config spec that FilterRules and FloatingDrops read through these
 * static value holders. A static initializer creates one builder and groups the options into the
 * TOML sections filters, manual, tags, curios and floating_items with push/pop pairs. Only after
 * all of them are defined does it build SPEC, which GraveFilterMod registers. Every category
 * toggle defaults to false, so with a fresh config nothing is dropped by category. The floating
 * flags default to no despawn and invulnerable on, and glow off.
 */
package com.dradevio.gravefilter.config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;

/**
 * All user-facing configuration.
 *
 * Semantics: each toggle answers "should THIS kind of item DROP on the ground (float) on death?".
 * Anything NOT matched by any active filter stays in the grave (i.e. follows Gravestone's normal behavior).
 *
 * Priority (highest first):
 *   1. manual_keep_list   -> always stays in the grave
 *   2. manual_drop_list   -> always drops
 *   3. category toggles   -> drop if the category toggle is ON and the item matches that category
 * Everything else -> stays in the grave (default Gravestone behavior).
 */
public final class GraveFilterConfig {

    /**
     * Assigned last in the static block; everything defined on the builder before build() is part
     * of it.
     */
    public static final ForgeConfigSpec SPEC;

    // ---------- category toggles ----------
    public static final ForgeConfigSpec.BooleanValue DROP_BLOCKS;
    public static final ForgeConfigSpec.BooleanValue DROP_MATERIALS;
    public static final ForgeConfigSpec.BooleanValue DROP_TOOLS;
    public static final ForgeConfigSpec.BooleanValue DROP_ARMOR;
    public static final ForgeConfigSpec.BooleanValue DROP_WEAPONS;
    public static final ForgeConfigSpec.BooleanValue DROP_HOTBAR;
    public static final ForgeConfigSpec.BooleanValue DROP_CURIOS;

    // ---------- manual lists ----------
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> MANUAL_DROP_LIST;
    /**
     * FilterRules compares each entry against the item's full registry ID string.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> MANUAL_KEEP_LIST;

    // ---------- item tag lists ----------
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> MATERIAL_TAGS;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> EXTRA_TOOL_TAGS;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> EXTRA_WEAPON_TAGS;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> EXTRA_ARMOR_TAGS;

    // ---------- Curios ----------
    public static final ForgeConfigSpec.BooleanValue CURIOS_ENABLED;

    // ---------- floating item behavior ----------
    public static final ForgeConfigSpec.BooleanValue FLOAT_NO_DESPAWN;
    public static final ForgeConfigSpec.BooleanValue FLOAT_INVULNERABLE;
    public static final ForgeConfigSpec.BooleanValue FLOAT_GLOW;

    static {
        // The single builder carries the current section path, so each define lands in whichever
        // section was last pushed.
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        b.comment(
            "Gravestone Item Filter",
            "Every option decides which items DROP on the ground (float) instead of being stored in the grave.",
            "Precedence: manual_keep_list > manual_drop_list > category filters.",
            "Items not matched by any active filter stay in the grave (the default Gravestone behavior)."
        );

        // ---------- filters ----------
        b.push("filters");

        // Stored at filters.drop_blocks in the TOML; FilterRules tests it with an instanceof
        // BlockItem check.
        DROP_BLOCKS = b.comment("If true, block items (anything placeable, i.e. a BlockItem) drop instead of going to the grave.")
            .define("drop_blocks", false);

        // The default tags include forge:ores and forge:storage_blocks, whose members are block
        // items, so with drop_materials on those can drop even while drop_blocks is off.
        DROP_MATERIALS = b.comment(
                "If true, crafting materials drop. \"Materials\" is defined by the item tags in [tags].material_tags",
                "(by default: ingots, nuggets, gems, dusts, ores, raw materials and storage blocks)."
            )
            .define("drop_materials", false);

        DROP_TOOLS = b.comment(
                "If true, tools drop (pickaxe, axe, shovel, hoe, shears, fishing rod, flint and steel, and anything in extra_tool_tags)."
            )
            .define("drop_tools", false);

        DROP_ARMOR = b.comment(
                "If true, armor drops (helmet, chestplate, leggings, boots, elytra, and anything in extra_armor_tags)."
            )
            .define("drop_armor", false);

        DROP_WEAPONS = b.comment(
                "If true, weapons drop (sword, axe, bow, crossbow, trident, and anything in extra_weapon_tags).",
                "Note: axes count as BOTH tools and weapons, so enabling either drops them."
            )
            .define("drop_weapons", false);

        // Slots 1-9 in the text are the player-facing numbering of indices 0-8; the caller decides
        // which stacks count as hotbar.
        DROP_HOTBAR = b.comment(
                "If true, EVERYTHING in the hotbar (the bottom row, slots 1-9) drops, regardless of item type."
            )
            .define("drop_hotbar", false);

        // FilterRules reads this only when the caller passes inCurios true, as CuriosCompat does
        // for each Curios stack.
        DROP_CURIOS = b.comment(
                "Only used if Curios is installed and [curios].enabled = true.",
                "If true, items in Curios slots drop.",
                "If false, Curios items are collected into the grave instead."
            )
            .define("drop_curios", false);

        // Each pop closes the section opened by the matching push; leaving one out would nest all
        // later sections inside it.
        b.pop();

        // ---------- manual lists ----------
        b.push("manual");

        // The path is relative to the current section, giving manual.manual_drop_list; the default
        // supplier returns a new empty list, and each element must pass isResourceLocation.
        MANUAL_DROP_LIST = b.comment(
                "Item IDs that ALWAYS drop (float), regardless of the category filters.",
                "Example: [\"minecraft:dirt\", \"minecraft:cobblestone\", \"minecraft:rotten_flesh\"]"
            )
            .defineListAllowEmpty(Collections.singletonList("manual_drop_list"), () -> new ArrayList<String>(), GraveFilterConfig::isResourceLocation);

        MANUAL_KEEP_LIST = b.comment(
                "Item IDs that ALWAYS stay in the grave, overriding every filter above (highest priority).",
                "Example: [\"minecraft:netherite_pickaxe\", \"minecraft:elytra\"]"
            )
            .defineListAllowEmpty(Collections.singletonList("manual_keep_list"), () -> new ArrayList<String>(), GraveFilterConfig::isResourceLocation);

        b.pop();

        // ---------- tag lists ----------
        b.push("tags");

        // The supplier builds a fresh mutable list of seven tag IDs each time a default is needed.
        MATERIAL_TAGS = b.comment("Item tags treated as \"materials\" for drop_materials.")
            .defineListAllowEmpty(
                Collections.singletonList("material_tags"),
                () -> new ArrayList<>(Arrays.asList(
                    "forge:ingots",
                    "forge:nuggets",
                    "forge:gems",
                    "forge:dusts",
                    "forge:ores",
                    "forge:raw_materials",
                    "forge:storage_blocks"
                )),
                GraveFilterConfig::isResourceLocation
            );

        EXTRA_TOOL_TAGS = b.comment("Extra item tags counted as tools (for modded tools that don't extend the vanilla tool classes).")
            .defineListAllowEmpty(Collections.singletonList("extra_tool_tags"), () -> new ArrayList<String>(), GraveFilterConfig::isResourceLocation);

        EXTRA_WEAPON_TAGS = b.comment("Extra item tags counted as weapons.")
            .defineListAllowEmpty(Collections.singletonList("extra_weapon_tags"), () -> new ArrayList<String>(), GraveFilterConfig::isResourceLocation);

        EXTRA_ARMOR_TAGS = b.comment("Extra item tags counted as armor.")
            .defineListAllowEmpty(Collections.singletonList("extra_armor_tags"), () -> new ArrayList<String>(), GraveFilterConfig::isResourceLocation);

        b.pop();

        // ---------- curios ----------
        b.push("curios");

        // Defaults to true, unlike the category toggles.
        CURIOS_ENABLED = b.comment(
                "Master switch for Curios integration (has no effect if Curios is not installed).",
                "When true, this addon routes Curios items on death (retain in the grave, or drop) and",
                "OVERRIDES Curios' own keep/drop behavior. Retained Curios are placed into the grave as normal items.",
                "When false, Curios items are left entirely to the Curios mod."
            )
            .define("enabled", true);

        b.pop();

        // ---------- floating items ----------
        b.push("floating_items");

        // Defaults to true; FloatingDrops applies it to each item entity it spawns.
        FLOAT_NO_DESPAWN = b.comment("If true, dropped/floating items never despawn (so they stay safe like items in the grave would).")
            .define("no_despawn", true);

        FLOAT_INVULNERABLE = b.comment("If true, dropped/floating items cannot be destroyed by fire, lava, explosions, cactus, etc.")
            .define("invulnerable", true);

        // Off by default, so floating items get no outline unless this is enabled.
        FLOAT_GLOW = b.comment("If true, dropped/floating items get a glowing outline so they are easy to find.")
            .define("glowing", false);

        b.pop();

        // Building must follow every define, since options added afterwards would not be part of
        // the registered spec.
        SPEC = b.build();
    }

    private GraveFilterConfig() {}

    /**
     * Rejects any non-String element, including null, and any string for which m_135820_ gives
     * null. The pattern variable s is bound only when the instanceof test succeeds.
     */
    private static boolean isResourceLocation(Object o) {
        return o instanceof String s && ResourceLocation.m_135820_(s) != null;
    }
}
