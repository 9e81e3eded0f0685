// Stand-in for Forge's ForgeRegistries: the game's registries.
package net.minecraftforge.registries;

import net.minecraft.world.item.Item;

public final class ForgeRegistries {

    public static final IForgeRegistry<Item> ITEMS = new IForgeRegistry<>();

    private ForgeRegistries() {}
}
