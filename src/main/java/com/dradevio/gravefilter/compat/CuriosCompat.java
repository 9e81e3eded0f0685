package com.dradevio.gravefilter.compat;

import com.dradevio.gravefilter.FilterRules;
import com.dradevio.gravefilter.FloatingDrops;

import java.util.Map;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

/**
 * Curios integration.
 *
 * Reaches directly into the player's Curios inventory and empties every Curios slot, then decides
 * per stack whether it goes to the grave (moved into the player inventory) or becomes a floating item.
 */
public final class CuriosCompat {

    private CuriosCompat() {}

    /**
     * Does nothing when the player has no Curios inventory. Otherwise every regular and cosmetic
     * stack is moved out: either spawned floating or copied into the main inventory, and its slot
     * is then cleared.
     */
    public static void route(ServerPlayer player) {
        Level level = player.m_9236_();

        CuriosApi.getCuriosInventory(player).ifPresent(curios -> {
            Map<String, ICurioStacksHandler> stacksBySlot = curios.getCurios();

            for (Map.Entry<String, ICurioStacksHandler> entry : stacksBySlot.entrySet()) {
                ICurioStacksHandler handler = entry.getValue();
                routeStacks(level, player, handler.getStacks());
                routeStacks(level, player, handler.getCosmeticStacks());
            }
        });
    }

    private static void routeStacks(Level level, ServerPlayer player, IDynamicStackHandler stacks) {
        // A handler may have no cosmetic stacks. Null is skipped rather than treated as zero
        // slots.
        if (stacks == null) return;

        for (int i = 0; i < stacks.getSlots(); i++) {
            ItemStack stack = stacks.getStackInSlot(i);
            if (stack.m_41619_()) continue;

            // inHotbar is always false here. Curios stacks are judged only by the manual lists,
            // drop_curios and the item categories.
            if (FilterRules.shouldDrop(stack, /*inHotbar*/ false, /*inCurios*/ true)) {
                FloatingDrops.spawn(level, player, stack);
            } else {
                // Put the kept curio item into the player's main inventory so Gravestone stores it.
                if (!moveToInventory(player, stack)) {
                    // Inventory full: safer to drop it than delete it
                    FloatingDrops.spawn(level, player, stack);
                }
            }

            // Empty the curio slot ourselves
            stacks.setStackInSlot(i, ItemStack.f_41583_);
        }
    }

    /** Try to place the stack into any empty slot of the player's main inventory. Returns true on success. */
    private static boolean moveToInventory(ServerPlayer player, ItemStack stack) {
        // Only slots that pass the check below are filled. The stack is never merged into an
        // existing one, so an inventory full of partial stacks still returns false.
        Inventory inv = player.m_150109_();

        // Main inventory slots first (indices 9..35), then fall back to hotbar if needed.
        for (int i = 9; i < 36; i++) {
            if (inv.f_35974_.get(i).m_41619_()) {
                inv.f_35974_.set(i, stack.m_41777_());
                return true;
            }
        }
        // Indices 0-8 are the same hotbar range that FilterRules' inHotbar refers to. They are
        // used only after 9-35 are exhausted.
        for (int i = 0; i < 9; i++) {
            if (inv.f_35974_.get(i).m_41619_()) {
                inv.f_35974_.set(i, stack.m_41777_());
                return true;
            }
        }
        return false;
    }
}
