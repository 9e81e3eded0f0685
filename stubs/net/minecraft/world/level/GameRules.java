// Stand-in for Minecraft's GameRules: the boolean game rules of a world, false unless set.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

public class GameRules {

    /** RULE_KEEPINVENTORY */
    public static final String f_46133_ = "keepInventory";

    private final Map<String, Boolean> values = new HashMap<>();

    public boolean m_46207_(String rule) {
        return values.getOrDefault(rule, false);
    }

    public void set(String rule, boolean value) {
        values.put(rule, value);
    }
}
