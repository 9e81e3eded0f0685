// Stand-in for Minecraft's Level: a world, its game rules and the entities added to it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.item.ItemEntity;

public class Level {

    /** isClientSide */
    public final boolean f_46443_;
    private final GameRules gameRules = new GameRules();
    /** The entities added, in order; the start prints them. */
    public final List<ItemEntity> entities = new ArrayList<>();

    public Level(boolean clientSide) {
        f_46443_ = clientSide;
    }

    public GameRules m_46469_() {
        return gameRules;
    }

    public boolean m_7967_(ItemEntity entity) {
        return entities.add(entity);
    }
}
