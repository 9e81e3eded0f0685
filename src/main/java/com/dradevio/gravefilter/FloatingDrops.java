package com.dradevio.gravefilter;

import com.dradevio.gravefilter.config.GraveFilterConfig;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Spawns dropped (floating) items that should not be put into the grave.
 *
 * We spawn an ItemEntity directly into the level at the player's position and configure it
 * (no despawn, invulnerable, optional glow) according to GraveFilterConfig.
 */
public final class FloatingDrops {

    private FloatingDrops() {}

    /**
     * The entity gets the result of m_41777_, not the caller's stack object. The caller stays
     * responsible for clearing the source slot.
     */
    public static void spawn(Level level, Player player, ItemStack stack) {
        if (stack.m_41619_()) return;

        // Drop above the player slightly so it floats/settles at the death spot
        ItemEntity itemEntity = new ItemEntity(
            level,
            player.m_20185_(),
            player.m_20186_() + 0.5D,
            player.m_20189_(),
            stack.m_41777_()
        );

        // Default pickup delay
        itemEntity.m_32060_();

        // "Float" behavior: don't despawn + invulnerable to fire/explosion so it stays safe like a grave
        if (GraveFilterConfig.FLOAT_NO_DESPAWN.get()) {
            itemEntity.m_149678_();
        }
        if (GraveFilterConfig.FLOAT_INVULNERABLE.get()) {
            itemEntity.m_20331_(true);
        }
        if (GraveFilterConfig.FLOAT_GLOW.get()) {
            itemEntity.m_146915_(true);
        }

        // Every configured flag is set before the entity is added to the level.
        level.m_7967_(itemEntity);
    }
}
