// Stand-in for Minecraft's LookControl, not the game: records where the mob wants to look.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.phys.Vec3;

public class LookControl {
    public Vec3 wanted;

    public void m_24950_(double x, double y, double z, float yawSpeed, float pitchSpeed) {
        wanted = new Vec3(x, y, z);
    }
}
