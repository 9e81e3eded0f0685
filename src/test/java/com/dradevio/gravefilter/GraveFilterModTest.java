/*
 * Each test gets a fresh level and player with default settings, fills inventory slots, calls die,
 * and checks which stacks became entities in the level and which slots were emptied. The config
 * tests edit the file through config() and read the loaded values and the file text back.
 */
package com.dradevio.gravefilter;

import static com.dradevio.gravefilter.Game.*;
import static com.dradevio.gravefilter.config.GraveFilterConfig.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The mod as loaded, its config file, and deaths routed by its DeathRouter. */
class GraveFilterModTest {

    /**
     * JUnit makes a new instance per test, so the entity list starts empty each time.
     */
    private final Level level = new Level(false);
    private final ServerPlayer player = player(level);
    private final Inventory inv = player.m_150109_();

    @BeforeEach
    void defaults() throws Exception {
        config();
    }

    @Test
    void loadingTheModWritesItsConfigFileAndRoutesDeaths() throws Exception {
        for (String part : List.of("[filters]", "drop_tools = false", "[tags]", "\"forge:ingots\"", "[floating_items]")) {
            assertTrue(WRITTEN_BY_MOD.contains(part), part);
        }
        // Replaces the default empty drop list in the file, so edits to the file must reach the
        // death handling.
        config("manual_drop_list = []", "manual_drop_list = [\"minecraft:dirt\"]");
        // Slot 20 is outside the hotbar.
        inv.f_35974_.set(20, stack(DIRT));
        die(player);
        assertEquals(1, level.entities.size());
    }

    @Test
    void listEntriesThatAreNoIdAreRejected() throws Exception {
        // The upper-case id is rejected. One malformed tag, "a b", empties the whole extra tool
        // tag list, not just that entry. A valid list loads as written.
        config("manual_drop_list = []", "manual_drop_list = [\"Minecraft:Dirt\"]", "manual_keep_list = []", "manual_keep_list = [\"minecraft:dirt\"]",
            "extra_tool_tags = []", "extra_tool_tags = [\"a b\", \"mymod:hammers\"]");
        assertEquals(List.of(), MANUAL_DROP_LIST.get());
        assertEquals(List.of("minecraft:dirt"), MANUAL_KEEP_LIST.get());
        assertEquals(List.of(), EXTRA_TOOL_TAGS.get());
        // The rejected drop list is written back to the file as its default.
        assertTrue(Files.readString(CONFIG).contains("manual_drop_list = []"));
    }

    @Test
    void matchingStacksFloatAtTheDeathSpotAndLeaveTheirSlot() {
        DROP_TOOLS.set(true);
        ItemStack axe = stack(AXE);
        inv.f_35974_.set(20, axe);
        inv.f_35974_.set(21, stack(FLESH));
        inv.f_35975_.set(3, stack(AXE));
        inv.f_35976_.set(0, stack(AXE));
        die(player);

        // Three axes float from main, armor and offhand; the flesh stays because only tools drop
        // here.
        assertEquals(3, level.entities.size());
        ItemEntity entity = level.entities.get(0);
        // The death spot, with y raised by 0.5.
        assertEquals(List.of(1.0, 64.5, -3.0), List.of(entity.x, entity.y, entity.z));
        assertNotSame(axe, entity.stack);
        assertTrue(entity.stack.m_41720_() == AXE && entity.stack.getCount() == 2);
        // The slot gets the shared empty stack itself, not just any empty stack.
        assertSame(ItemStack.f_41583_, inv.f_35974_.get(20));
        assertSame(FLESH, inv.f_35974_.get(21).m_41720_());
        assertTrue(inv.f_35975_.get(3).m_41619_() && inv.f_35976_.get(0).m_41619_());
    }

    @Test
    void onlyMainSlotsZeroToEightAreTheHotbar() {
        DROP_HOTBAR.set(true);
        for (int slot : new int[] {0, 8, 9}) inv.f_35974_.set(slot, stack(FLESH));
        inv.f_35975_.set(0, stack(FLESH));
        inv.f_35976_.set(0, stack(FLESH));
        die(player);

        // Only slots 0 and 8 float. Slot 9, the armor slot and the offhand slot are not hotbar, so
        // they stay.
        assertEquals(2, level.entities.size());
        assertTrue(inv.f_35974_.get(0).m_41619_() && inv.f_35974_.get(8).m_41619_());
        assertFalse(inv.f_35974_.get(9).m_41619_() || inv.f_35975_.get(0).m_41619_() || inv.f_35976_.get(0).m_41619_());
    }

    @Test
    void creativeSpectatorKeepInventoryAndClientSideDeathsAreLeftAlone() {
        DROP_HOTBAR.set(true);
        // The cases are 0 creative, 1 spectator, 2 keepInventory on and 3 client-side level. Each
        // must leave the level empty and slot 0 full.
        for (int skip = 0; skip < 4; skip++) {
            Level level = new Level(skip == 3);
            ServerPlayer player = player(level);
            player.creative = skip == 0;
            player.spectator = skip == 1;
            level.m_46469_().set(GameRules.f_46133_, skip == 2);
            player.m_150109_().f_35974_.set(0, stack(FLESH));
            die(player);
            assertTrue(level.entities.isEmpty() && !player.m_150109_().f_35974_.get(0).m_41619_(), "case " + skip);
        }
    }

    @Test
    void floatingItemsFollowTheirSettings() {
        DROP_HOTBAR.set(true);
        for (boolean on : new boolean[] {true, false}) {
            FLOAT_NO_DESPAWN.set(on);
            FLOAT_INVULNERABLE.set(!on);
            FLOAT_GLOW.set(on);
            // Cleared so that get(0) is this pass's entity; slot 0 is refilled because the first
            // pass emptied it.
            level.entities.clear();
            inv.f_35974_.set(0, stack(FLESH));
            die(player);
            ItemEntity entity = level.entities.get(0);
            // The pickup delay is 10 in both passes.
            assertEquals(List.of(on, !on, on, 10), List.of(entity.unlimitedLifetime, entity.invulnerable, entity.glowing, entity.pickupDelay));
        }
    }

    @Test
    void aFailureWhileRoutingIsCaughtAndSlotsAlreadyHandledStayHandled() {
        DROP_HOTBAR.set(true);
        // Accepts the first entity and throws on any later one.
        Level refusing = new Level(false) {
            @Override
            public boolean m_7967_(ItemEntity entity) {
                if (!entities.isEmpty()) throw new IllegalStateException("refused");
                return super.m_7967_(entity);
            }
        };
        ServerPlayer player = player(refusing);
        player.m_150109_().f_35974_.set(0, stack(FLESH));
        player.m_150109_().f_35974_.set(1, stack(DIRT));
        assertDoesNotThrow(() -> die(player));
        // Expects slot 0, routed before the failure, to stay empty, and slot 1, whose add threw,
        // to keep its dirt.
        assertTrue(player.m_150109_().f_35974_.get(0).m_41619_());
        assertSame(DIRT, player.m_150109_().f_35974_.get(1).m_41720_());
    }
}
