/*
 * Checks what a death does with stacks in Curios slots. Each test starts from the default config
 * with Curios marked installed, and a player with flesh in ring slot 1 and an axe in the ring's
 * cosmetic slot 0. It then posts a death and inspects the Curios handlers, the main inventory and
 * the entities the level received.
 */
package com.dradevio.gravefilter;

import static com.dradevio.gravefilter.Game.*;
import static com.dradevio.gravefilter.config.GraveFilterConfig.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModList;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

class CuriosCompatTest {

    private final Level level = new Level(false);
    private final ServerPlayer player = player(level);
    private final NonNullList<ItemStack> main = player.m_150109_().f_35974_;
    private final IDynamicStackHandler rings = new IDynamicStackHandler(2);
    private final IDynamicStackHandler cosmetic = new IDynamicStackHandler(1);

    @BeforeEach
    void curiosInstalled() throws Exception {
        config();
        // This must come after config(), which marks Curios as not loaded.
        ModList.get().setLoaded("curios", true);
        ICuriosItemHandler curios = new ICuriosItemHandler();
        curios.getCurios().put("ring", new ICurioStacksHandler(rings, cosmetic));
        // A second slot type with an empty regular slot and no cosmetic handler, so a null
        // cosmetic handler must be tolerated.
        curios.getCurios().put("charm", new ICurioStacksHandler(new IDynamicStackHandler(1), null));
        CuriosApi.setCuriosInventory(player, curios);
        rings.setStackInSlot(1, stack(FLESH));
        cosmetic.setStackInSlot(0, stack(AXE));
    }

    @Test
    void droppedCuriosFloatAndEverySlotEndsEmpty() {
        DROP_CURIOS.set(true);
        die(player);
        // The main inventory is empty, so both entities are the two curios. The axe floats even
        // though tools stay by default.
        assertEquals(2, level.entities.size());
        assertTrue(rings.getStackInSlot(1).m_41619_() && cosmetic.getStackInSlot(0).m_41619_());
    }

    @Test
    void keptCuriosMoveToTheFirstEmptyMainSlotFromNineThenTheHotbarElseFloat() {
        // Slot 9 is taken, so the ring's flesh goes to slot 10 and then the cosmetic axe to slot
        // 11.
        main.set(9, stack(DIRT));
        die(player);
        assertSame(FLESH, main.get(10).m_41720_());
        assertSame(AXE, main.get(11).m_41720_());
        assertTrue(rings.getStackInSlot(1).m_41619_() && cosmetic.getStackInSlot(0).m_41619_());

        // Leaves only hotbar slot 4 free among the 36 main slots.
        for (int i = 0; i < 36; i++) main.set(i, i == 4 ? ItemStack.f_41583_ : new ItemStack(FLESH, 1));
        rings.setStackInSlot(1, stack(FLESH));
        cosmetic.setStackInSlot(0, stack(AXE));
        die(player);
        assertSame(FLESH, main.get(4).m_41720_());
        // Count 2, against the fillers' count 1, shows that slot 4 took the moved flesh.
        assertEquals(2, main.get(4).getCount());
        assertEquals(1, level.entities.size());
        assertSame(AXE, level.entities.get(0).stack.m_41720_());
    }

    @Test
    void curiosAreLeftAloneWhenDisabledOrNotInstalled() {
        // The first pass is disabled while installed, the second enabled while not installed. Both
        // must leave the curios and main slot 9 untouched.
        for (boolean enabled : new boolean[] {false, true}) {
            CURIOS_ENABLED.set(enabled);
            ModList.get().setLoaded("curios", !enabled);
            die(player);
            assertFalse(rings.getStackInSlot(1).m_41619_() || cosmetic.getStackInSlot(0).m_41619_());
            assertTrue(main.get(9).m_41619_());
        }
    }
}
