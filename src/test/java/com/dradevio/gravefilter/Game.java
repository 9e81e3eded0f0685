/*
 * Shared fixture for the tests. Its static block points the config directory at a temporary
 * folder, constructs the mod once and keeps the config text the mod wrote. Its helpers reset the
 * config, register tagged items, make stacks and players, and post deaths on the static event bus.
 * All of this state is shared, so each test class calls config() before every test.
 */
package com.dradevio.gravefilter;

import com.dradevio.gravefilter.config.GraveFilterConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;

/** Loads the mod once, as the game does (the event bus is static), and sets up deaths for the tests. */
final class Game {

    static final Path CONFIG;
    static final String WRITTEN_BY_MOD;
    /**
     * Registered when Game loads, so every test shares these item objects and ids.
     */
    static final Item DIRT = item("minecraft:dirt", new BlockItem());
    static final Item AXE = item("minecraft:iron_axe", new AxeItem());
    static final Item FLESH = item("minecraft:rotten_flesh", new Item());

    static {
        try {
            // Must be set before the mod is constructed, because the mod's config file is read
            // from this directory right after.
            ModLoadingContext.configDir = Files.createTempDirectory("gravefilter-config");
            CONFIG = ModLoadingContext.configDir.resolve("gravefilter-common.toml");
            new GraveFilterMod();
            // Throws NoSuchFileException if constructing the mod wrote no file, which fails class
            // initialization.
            WRITTEN_BY_MOD = Files.readString(CONFIG);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private Game() {}

    /** Loads the default config file with these edits (pairs: text, replacement) and uninstalls Curios. */
    static void config(String... edits) throws IOException {
        // Deleting first makes the first load write a fresh default file for the edits to change;
        // the second load applies them.
        Files.deleteIfExists(CONFIG);
        load();
        String toml = Files.readString(CONFIG);
        // Edits use plain replace in pairs: text that isn't found changes nothing, every
        // occurrence is replaced, and an odd count throws at edits[i + 1].
        for (int i = 0; i < edits.length; i += 2) toml = toml.replace(edits[i], edits[i + 1]);
        Files.writeString(CONFIG, toml);
        load();
        ModList.get().setLoaded("curios", false);
    }

    private static void load() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, GraveFilterConfig.SPEC, "gravefilter-common.toml");
    }

    static <T extends Item> T item(String id, T item, String... tags) {
        for (String tag : tags) item.tags.add(TagKey.m_203882_(Registries.f_256913_, ResourceLocation.m_135820_(tag)));
        if (id != null) ForgeRegistries.ITEMS.register(ResourceLocation.m_135820_(id), item);
        return item;
    }

    static ItemStack stack(Item item) {
        // Count 2 lets tests tell these stacks apart from count-1 filler stacks.
        return new ItemStack(item, 2);
    }

    static ServerPlayer player(Level level) {
        // Tests expect items to float at this spot, with y raised by 0.5.
        return new ServerPlayer(level, 1, 64, -3);
    }

    static void die(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(player));
    }
}
