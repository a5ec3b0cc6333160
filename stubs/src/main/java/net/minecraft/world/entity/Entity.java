// Stand-in for Minecraft's Entity, not the game: a type, a position and a look in the stand-in world; no physics.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    public enum RemovalReason {
        DISCARDED
    }

    protected final RandomSource f_19796_ = new RandomSource();
    public int f_19797_;
    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private Vec3 position = new Vec3(0, 0, 0);
    private Vec3 look = new Vec3(0, 0, 1);
    private boolean removed;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274446_(position);
    }

    /**
     * Returns a new object on each call in this stub, unlike Minecraft, which returns the level's
     * shared damage sources.
     */
    public DamageSources m_269291_() {
        return new DamageSources();
    }

    public float m_20270_(Entity other) {
        return (float) position.m_82554_(other.position);
    }

    /**
     * Returns the type id as plain text here, unlike Minecraft, which gives the custom name or the
     * type's translated name.
     */
    public Component m_5446_() {
        return Component.m_237113_(toString());
    }

    // players' eyes are at 1.62, other entities' at 0.85 of their height
    public final float m_20192_() {
        return type == null ? 1.62F : type.height * 0.85F;
    }

    public final Vec3 m_146892_() {
        return position.m_82520_(0, m_20192_(), 0);
    }

    public double m_20188_() {
        return position.f_82480_ + m_20192_();
    }

    public Vec3 m_20154_() {
        return look;
    }

    public void lookAt(Vec3 point) {
        look = point.m_82546_(m_146892_()).m_82541_();
    }

    public MinecraftServer m_20194_() {
        return level.m_7654_();
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public final double m_20185_() {
        return position.f_82479_;
    }

    public final double m_20186_() {
        return position.f_82480_;
    }

    public final double m_20189_() {
        return position.f_82481_;
    }

    public final boolean m_213877_() {
        return removed;
    }

    public Level m_9236_() {
        return level;
    }

    public Vec3 m_20182_() {
        return position;
    }

    public void m_142687_(RemovalReason reason) {
        removed = true;
        level.entities.remove(this);
        System.out.println(this + " removed (" + reason.name().toLowerCase() + ")");
    }

    public void m_20334_(double x, double y, double z) {
        // the stand-in has no physics to push an entity with
    }

    public final void m_146884_(Vec3 position) {
        this.position = position;
    }

    public void m_6034_(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    /**
     * Does nothing in this stub, whereas Minecraft's entity tick runs its movement and base
     * updates.
     */
    public void m_8119_() {
    }

    public boolean m_6084_() {
        return !removed;
    }

    public void m_213846_(Component message) {
    }

    @Override
    public String toString() {
        return type.id;
    }
}
