// Stand-in for Minecraft's FloatGoal, not the game: rises while in water or lava.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class FloatGoal extends Goal {
    private final Mob mob;

    public FloatGoal(Mob mob) {
        this.mob = mob;
    }

    @Override
    public boolean m_8036_() {
        BlockState state = mob.m_9236_().m_8055_(mob.m_20183_());
        return state.m_60713_(Blocks.f_49990_) || state.m_60713_(Blocks.f_49991_);
    }

    @Override
    public void m_8037_() {
        mob.m_6034_(mob.m_20185_(), mob.m_20186_() + 0.1, mob.m_20189_());
    }
}
