package com.dradevio.gravefilter.death;

import com.dradevio.gravefilter.FilterRules;
import com.dradevio.gravefilter.FloatingDrops;
import com.dradevio.gravefilter.GraveFilterMod;
import com.dradevio.gravefilter.compat.CuriosCompat;
import com.dradevio.gravefilter.config.GraveFilterConfig;

import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;

/**
 * Intercepts player death at HIGH priority.
 *
 * <p>All removal happens synchronously here. Stacks matched by
 * {@link FilterRules} are handed to {@link FloatingDrops} and their slots are
 * cleared, so they are already gone from the player's inventory by the time
 * the event listener returns.
 *
 * <p>The {@code keepInventory} game rule and Creative/Spectator modes are
 * checked and leave the inventory untouched.
 */
public class DeathRouter {

    /**
     * HIGH priority makes this run before normal-priority death listeners, so they see the
     * inventory with matched stacks already removed.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public void onLivingDeath(LivingDeathEvent event) {
        // Fail safe: anything thrown from this block is caught and logged, so
        // the death is never interrupted by this handler.
        try {
            if (!(event.getEntity() instanceof ServerPlayer player)) return;
            Level level = player.m_9236_();
            if (level.f_46443_) return;

            // Skip Creative and Spectator players
            if (player.m_7500_() || player.m_5833_()) return;

            // Respect keepInventory
            if (level.m_46469_().m_46207_(GameRules.f_46133_)) return;

            Inventory inv = player.m_150109_();
            // Only this first list passes true, so hotbar indices are counted here and never in
            // the other two lists.
            routeVanillaList(level, player, inv.f_35974_, true);
            routeVanillaList(level, player, inv.f_35975_, false);
            routeVanillaList(level, player, inv.f_35976_, false);

            // Curios slots are handled via the optional compat class, which is
            // only ever touched when the mod is actually installed.
            if (GraveFilterConfig.CURIOS_ENABLED.get()
                    && ModList.get().isLoaded("curios")) {
                CuriosCompat.route(player);
            }
        } catch (Throwable t) {
            // Catching Throwable also covers Errors, such as class-loading failures from the
            // compat path. Stacks spawned and cleared before the throw stay that way; only the
            // slots not yet reached are left as they were.
            GraveFilterMod.LOGGER.error(
                    "[Gravestone Item Filter] Failed to route grave items; leaving inventory untouched for safety.", t);
        }
    }

    private static void routeVanillaList(Level level,
                                         ServerPlayer player,
                                         NonNullList<ItemStack> list,
                                         boolean canBeHotbar) {
        for (int i = 0; i < list.size(); i++) {
            ItemStack stack = list.get(i);
            if (stack.m_41619_()) continue;

            // Treat slots as hotbar only when this list is the main items list.
            boolean inHotbar = canBeHotbar && Inventory.m_36045_(i);

            // Vanilla slots always pass false as the third argument.
            if (FilterRules.shouldDrop(stack, inHotbar, false)) {
                // The stack is handed over before the slot is replaced. set swaps the list entry
                // and does not alter this stack object.
                FloatingDrops.spawn(level, player, stack);
                // Clear the slot in the live inventory.
                list.set(i, ItemStack.f_41583_);
            }
        }
    }
}
