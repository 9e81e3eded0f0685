// Stand-in for the Curios API's CuriosApi: finds a player's Curios inventory.
package top.theillusivec4.curios.api;

import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.world.entity.player.Player;

import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public final class CuriosApi {

    private static final Map<Player, ICuriosItemHandler> INVENTORIES = new WeakHashMap<>();

    private CuriosApi() {}

    /** Empty when the player has no Curios inventory. */
    public static Optional<ICuriosItemHandler> getCuriosInventory(Player player) {
        return Optional.ofNullable(INVENTORIES.get(player));
    }

    /** Gives the player a Curios inventory, as the start sets it up. */
    public static void setCuriosInventory(Player player, ICuriosItemHandler inventory) {
        INVENTORIES.put(player, inventory);
    }
}
