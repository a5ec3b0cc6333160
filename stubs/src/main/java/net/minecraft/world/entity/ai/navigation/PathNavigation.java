// Stand-in for Minecraft's PathNavigation, not the game: walks straight at speed x MOVEMENT_SPEED blocks a tick.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Vec3 target;
    private double speed;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        target = new Vec3(x, y, z);
        this.speed = speed;
        // Always succeeds here, unlike Minecraft, which returns false when no path to the point
        // can be found.
        return true;
    }

    public void m_26573_() {
        target = null;
    }

    public void tick() {
        if (target == null) {
            return;
        }
        double step = speed * mob.m_21133_(Attributes.f_22279_);
        if (mob.m_20182_().m_82554_(target) <= step) {
            mob.m_146884_(target);
            target = null;
        } else {
            Vec3 direction = target.m_82546_(mob.m_20182_()).m_82541_();
            mob.m_146884_(mob.m_20182_().m_82549_(direction.m_82542_(step, step, step)));
        }
    }
}
