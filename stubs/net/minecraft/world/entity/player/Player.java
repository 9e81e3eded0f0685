// Stand-in for Minecraft's Player: where it is, its inventory and its game mode.
package net.minecraft.world.entity.player;

import net.minecraft.world.level.Level;

public class Player {

    private final Level level;
    private final double x;
    private final double y;
    private final double z;
    private final Inventory inventory = new Inventory();
    /** The game mode, set by the start. */
    public boolean creative;
    public boolean spectator;

    public Player(Level level, double x, double y, double z) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Level m_9236_() {
        return level;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public boolean m_7500_() {
        return creative;
    }

    public boolean m_5833_() {
        return spectator;
    }
}
