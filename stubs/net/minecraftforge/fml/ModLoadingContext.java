// Stand-in for Forge's ModLoadingContext: loads a mod's config file when the mod registers it.
package net.minecraftforge.fml;

import java.nio.file.Path;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public final class ModLoadingContext {

    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    /** The folder of the config files; tests point it elsewhere. */
    public static Path configDir = Path.of("run", "config");

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        spec.load(configDir.resolve(fileName));
    }
}
