// Stand-in for the Curios API's ICuriosItemHandler (a class here): a player's Curios slots by slot type.
package top.theillusivec4.curios.api.type.capability;

import java.util.LinkedHashMap;
import java.util.Map;

import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public class ICuriosItemHandler {

    private final Map<String, ICurioStacksHandler> curios = new LinkedHashMap<>();

    public Map<String, ICurioStacksHandler> getCurios() {
        return curios;
    }
}
