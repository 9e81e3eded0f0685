/*
 * Mod entry point whose constructor registers the common config spec as gravefilter-common.toml
 * and subscribes a DeathRouter instance to the Forge event bus, then logs that loading finished.
 */
package com.dradevio.gravefilter;

import com.dradevio.gravefilter.config.GraveFilterConfig;
import com.dradevio.gravefilter.death.DeathRouter;
import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import org.slf4j.Logger;

/**
 * Main mod entry.
 */
@Mod(GraveFilterMod.MOD_ID)
public class GraveFilterMod {

    /**
     * Also used as the config file name prefix, so changing it renames the TOML file.
     */
    public static final String MOD_ID = "gravefilter";
    public static final Logger LOGGER = LogUtils.getLogger();

    public GraveFilterMod() {
        // Common config
        ModLoadingContext.get().registerConfig(
            ModConfig.Type.COMMON,
            GraveFilterConfig.SPEC,
            MOD_ID + "-common.toml"
        );

        // Subscribe the death interceptor to the Forge event bus
        MinecraftForge.EVENT_BUS.register(new DeathRouter());

        LOGGER.info("[Gravestone Item Filter] loaded. Grave routing active.");
    }
}
