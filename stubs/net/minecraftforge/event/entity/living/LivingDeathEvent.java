// Stand-in for Forge's LivingDeathEvent: posted when an entity dies.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.player.Player;

public class LivingDeathEvent {

    private final Player entity;

    public LivingDeathEvent(Player entity) {
        this.entity = entity;
    }

    public Player getEntity() {
        return entity;
    }
}
