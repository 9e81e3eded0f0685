// Stand-in for Minecraft's ItemEntity: a stack lying in the world.
package net.minecraft.world.entity.item;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity {

    public final double x;
    public final double y;
    public final double z;
    public final ItemStack stack;
    public int pickupDelay;
    public boolean unlimitedLifetime;
    public boolean invulnerable;
    public boolean glowing;

    /**
     * Ignores the level; Minecraft's constructor also sets a small random motion.
     */
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.stack = stack;
    }

    /** setDefaultPickUpDelay */
    public void m_32060_() {
        pickupDelay = 10;
    }

    /** setUnlimitedLifetime: never despawns */
    public void m_149678_() {
        unlimitedLifetime = true;
    }

    public void m_20331_(boolean value) {
        invulnerable = value;
    }

    public void m_146915_(boolean value) {
        glowing = value;
    }
}
