// Stand-in for Minecraft's ClipContext, not the game: the segment to walk.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
    public enum Block {
        VISUAL, COLLIDER
    }

    public enum Fluid {
        NONE
    }

    public final Vec3 from;
    public final Vec3 to;

    /**
     * Block, fluid and entity are ignored here, unlike the game.
     */
    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from;
        this.to = to;
    }
}
