// Stand-in for Minecraft's Player, not the game: a named living entity.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final String name;

    protected Player(Level level, String name) {
        // The game passes the player entity type; this stub passes null.
        super(null, level);
        this.name = name;
    }

    public abstract void m_5661_(Component message, boolean actionBar);

    @Override
    public String toString() {
        return name;
    }
}
