// Stand-in for Minecraft's NearestAttackableTargetGoal, not the game: targets the nearest player within FOLLOW_RANGE.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> targetType;
    private Player target;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this.mob = mob;
        this.targetType = targetType;
    }

    @Override
    public boolean m_8036_() {
        // Only players are sought, so other target types never match, whereas the game searches
        // any type.
        target = mob.m_9236_().m_45930_(mob, mob.m_21133_(Attributes.f_22277_));
        return targetType.isInstance(target);
    }

    @Override
    public void m_8037_() {
        mob.m_6710_(target);
    }
}
