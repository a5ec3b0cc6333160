// Stand-in for Minecraft's Level, not the game: an endless flat world (stone at y <= 63, air above) that prints what happens in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Level {
    public final List<Entity> entities = new ArrayList<>();
    public final List<ServerPlayer> players = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final MinecraftServer server;
    public long time = 13000;

    public Level(MinecraftServer server) {
        this.server = server;
    }

    /**
     * Samples every 0.1 blocks along the segment and reports only BLOCK or MISS, unlike Minecraft,
     * which returns the exact block, face and hit location.
     */
    public HitResult m_45547_(ClipContext context) {
        double length = context.from.m_82554_(context.to);
        Vec3 direction = context.to.m_82546_(context.from).m_82541_();
        for (double d = 0; d <= length; d += 0.1) {
            if (!m_8055_(BlockPos.m_274446_(context.from.m_82549_(direction.m_82542_(d, d, d)))).m_60795_()) {
                return new HitResult(HitResult.Type.BLOCK);
            }
        }
        return new HitResult(HitResult.Type.MISS);
    }

    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        if (state != null) {
            return state;
        }
        return (pos.m_123342_() <= 63 ? Blocks.f_50069_ : Blocks.f_50016_).m_49966_();
    }

    public boolean m_45772_(AABB box) {
        for (BlockPos pos : cells(box)) {
            if (m_8055_(pos).m_280296_()) {
                return false;
            }
        }
        return true;
    }

    public boolean m_46855_(AABB box) {
        for (BlockPos pos : cells(box)) {
            BlockState state = m_8055_(pos);
            if (state.m_60713_(Blocks.f_49990_) || state.m_60713_(Blocks.f_49991_)) {
                return true;
            }
        }
        return false;
    }

    private static Iterable<BlockPos> cells(AABB box) {
        return BlockPos.m_121940_(new BlockPos(Mth.m_14107_(box.minX), Mth.m_14107_(box.minY), Mth.m_14107_(box.minZ)),
            new BlockPos((int) Math.ceil(box.maxX) - 1, (int) Math.ceil(box.maxY) - 1, (int) Math.ceil(box.maxZ) - 1));
    }

    public Player m_45930_(Entity entity, double range) {
        Player nearest = null;
        double nearestDistance = 0;
        for (Player player : players) {
            double distance = entity.m_20270_(player);
            // A negative range finds no player here, unlike Minecraft, where a negative range
            // means no limit.
            if (player.m_6084_() && distance <= range && (nearest == null || distance < nearestDistance)) {
                nearest = player;
                nearestDistance = distance;
            }
        }
        return nearest;
    }

    public List<? extends Player> m_6907_() {
        return players;
    }

    public long m_46467_() {
        return time;
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        System.out.println(String.format(Locale.ROOT, "sound %s at (%.1f, %.1f, %.1f) %s volume %.2f pitch %.2f",
            sound, x, y, z, source.name().toLowerCase(), volume, pitch));
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        Vec3 center = Vec3.m_82512_(pos);
        m_6263_(player, center.f_82479_, center.f_82480_, center.f_82481_, sound, source, volume, pitch);
    }

    public int m_151558_() {
        return 320;
    }

    public int m_141937_() {
        return -64;
    }

    // 15 by day, 0 at night (13000 to 22999 of each day)
    public int m_46803_(BlockPos pos) {
        long dayTime = time % 24000;
        return dayTime >= 13000 && dayTime < 23000 ? 0 : 15;
    }

    public boolean m_5776_() {
        return false;
    }

    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        System.out.println(entity + " added at " + entity.m_20182_());
        return true;
    }

    public boolean m_46961_(BlockPos pos, boolean dropBlock) {
        boolean wasBlock = !m_8055_(pos).m_60795_();
        m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        return wasBlock;
    }

    /**
     * The flags are ignored and the call always returns true here; Minecraft uses the flags to
     * choose updates and sending, and returns false when nothing changes.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        System.out.println("block " + pos + ": " + m_8055_(pos) + " -> " + state);
        blocks.put(new BlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()), state);
        return true;
    }

    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }
}
