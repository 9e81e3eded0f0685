// Stand-in for Minecraft's Registries: the keys of the game's registries.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceLocation;

public final class Registries {

    /** The key of the item registry. */
    public static final ResourceLocation f_256913_ = ResourceLocation.m_135820_("minecraft:item");

    private Registries() {}
}
