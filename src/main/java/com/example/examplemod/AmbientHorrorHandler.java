/*
 * Runs the mod's ambient scares from each server player's tick. It first puts back lights whose
 * time is up. It then rolls configured per-tick chances to play a sound near the player, build a
 * small pillar nearby or put out one nearby light. After that it may send a fake log line to that
 * player's chat and may bring a Stalker to a player who has none. The put-out lights and the
 * per-player error times are static, so every player and level shares them.
 */
package com.example.examplemod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;

public class AmbientHorrorHandler {
    private static final Random RANDOM = new Random();
    /**
     * Maps a player UUID to the world tick from which that player's next fake error may show.
     */
    private static final Map<UUID, Long> nextErrorTime = new HashMap<>();
    /**
     * Each entry keeps its own level, so restoreLights touches only the entries of the level it is
     * given.
     */
    private static final List<FlickeredLight> flickeredLights = new ArrayList<>();

    /**
     * On average, about 1000 ticks pass before a spawn.
     */
    private static final float STALKER_SPAWN_CHANCE = 0.001f; // Per tick, while the player has no Stalker
    /**
     * The scan covers x and z from -8 to +8 and y from -3 to +3, which is 17 x 7 x 17 = 2023
     * positions.
     */
    private static final int FLICKER_RANGE = 8;
    private static final int FLICKER_DURATION = 30; // Ticks until a flickered light comes back

    private static final String[] FAKE_ERRORS = {
        "[Server thread/ERROR]: Failed to save chunk [4, -7]: region file is corrupted",
        "[Server thread/WARN]: Can't keep up! Is the server overloaded? Running 6666ms or 333 ticks behind",
        "[Server thread/ERROR]: java.lang.NullPointerException: Cannot read the position of entity 'unknown'",
        "[Render thread/WARN]: Missing texture: minecraft:textures/entity/player/you.png",
        "[Server thread/ERROR]: Entity lurkingdepths:stalker moved wrongly!"
    };

    private record FlickeredLight(Level level, BlockPos pos, BlockState state, long restoreTime) {}

    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase passes, so each roll happens once a tick, and only a ServerPlayer
        // passes, so changes happen on the server side only.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
            return;
        }

        // Runs before the rolls. A restored light leaves the list, so several players in one level
        // still restore it only once.
        restoreLights(player.m_9236_());

        // The three rolls are independent, so one tick can fire several of them; a chance of 0.005
        // fires about once per 200 ticks.
        if (RANDOM.nextDouble() < Config.AMBIENT_SOUND_CHANCE.get()) {
            debugPlaySound(player);
        }
        if (RANDOM.nextDouble() < Config.STRUCTURE_SPAWN_CHANCE.get()) {
            debugSpawnStructure(player);
        }
        if (RANDOM.nextDouble() < Config.LIGHT_FLICKER_CHANCE.get()) {
            debugFlickerLight(player);
        }
        tryShowFakeError(player);

        // Bring a Stalker to a player that has none
        if (StalkerEntity.getActiveStalker(player) == null && RANDOM.nextFloat() < STALKER_SPAWN_CHANCE) {
            StalkerEntity.spawnNewStalker(player);
        }
    }

    public static void debugPlaySound(ServerPlayer player) {
        SoundEvent[] sounds = {
            ExperimentMod.CAVE_AMBIENCE.get(),
            ExperimentMod.FAKE_ANIMAL_SOUNDS.get(),
            ExperimentMod.CORRUPTED_MUSIC.get()
        };
        SoundEvent sound = sounds[RANDOM.nextInt(sounds.length)];

        // Get a random position near the player
        double x = player.m_20185_() + (RANDOM.nextDouble() - 0.5) * 16;
        double y = player.m_20186_() + (RANDOM.nextDouble() - 0.5) * 4;
        double z = player.m_20189_() + (RANDOM.nextDouble() - 0.5) * 16;

        player.m_9236_().m_6263_(null, x, y, z, sound, SoundSource.AMBIENT, 0.5F, 0.8F + RANDOM.nextFloat() * 0.4F);
    }

    public static void debugSpawnStructure(ServerPlayer player) {
        Level level = player.m_9236_();
        // Up to 10 points 8 to 16 blocks out are tried, each from 5 above the player's height down
        // to 5 below. The first fit builds and returns, and if none fits nothing is built.
        for (int attempt = 0; attempt < 10; attempt++) {
            double angle = RANDOM.nextDouble() * Math.PI * 2;
            double distance = 8 + RANDOM.nextDouble() * 8; // 8-16 blocks
            int x = Mth.m_14107_(player.m_20185_() + Math.cos(angle) * distance);
            int z = Mth.m_14107_(player.m_20189_() + Math.sin(angle) * distance);

            // Scan down for the ground
            for (int y = 5; y >= -5; y--) {
                BlockPos pos = new BlockPos(x, Mth.m_14107_(player.m_20186_()) + y, z);
                if (level.m_8055_(pos).m_60795_() && level.m_8055_(pos.m_7495_()).m_280296_()) {
                    // A cobblestone pillar with a soul torch on top
                    placeIntoAir(level, pos, Blocks.f_50652_.m_49966_());
                    // placeIntoAir skips cells that fail m_60795_, so the pillar can end short or
                    // lack its torch.
                    placeIntoAir(level, pos.m_7494_(), Blocks.f_50652_.m_49966_());
                    placeIntoAir(level, pos.m_7494_().m_7494_(), Blocks.f_50139_.m_49966_());
                    return;
                }
            }
        }
    }

    private static void placeIntoAir(Level level, BlockPos pos, BlockState state) {
        if (level.m_8055_(pos).m_60795_()) {
            level.m_7731_(pos, state, 3);
        }
    }

    public static void debugFlickerLight(ServerPlayer player) {
        Level level = player.m_9236_();
        BlockPos playerPos = player.m_20183_();

        // Only the first match in the iteration order of m_121940_ goes out, so the choice follows
        // that order, not RANDOM.
        for (BlockPos pos : BlockPos.m_121940_(
                playerPos.m_7918_(-FLICKER_RANGE, -3, -FLICKER_RANGE),
                playerPos.m_7918_(FLICKER_RANGE, 3, FLICKER_RANGE))) {

            BlockState state = level.m_8055_(pos);
            if (state.m_60713_(Blocks.f_50081_) || state.m_60713_(Blocks.f_50082_)) {
                // Put it out now and back later, as it was
                BlockPos lightPos = new BlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
                flickeredLights.add(new FlickeredLight(level, lightPos, state, level.m_46467_() + FLICKER_DURATION));
                level.m_7731_(lightPos, Blocks.f_50016_.m_49966_(), 3);
                return;
            }
        }
    }

    /**
     * The saved state is written back whatever fills that cell by then.
     */
    private static void restoreLights(Level level) {
        long time = level.m_46467_();
        flickeredLights.removeIf(light -> {
            if (light.level() != level || light.restoreTime() > time) {
                return false;
            }
            level.m_7731_(light.pos(), light.state(), 3);
            return true;
        });
    }

    private static void tryShowFakeError(ServerPlayer player) {
        long time = player.m_9236_().m_46467_();
        // The first sighting only schedules, so no error comes before one full delay has passed.
        long nextError = nextErrorTime.computeIfAbsent(player.m_20148_(), id -> time + nextErrorDelay());
        // Once due, the chance is rolled each tick until it hits, and then the delay restarts from
        // that tick.
        if (time >= nextError && RANDOM.nextDouble() < Config.ERROR_CHANCE.get()) {
            player.m_213846_(Component.m_237113_("§c" + FAKE_ERRORS[RANDOM.nextInt(FAKE_ERRORS.length)]));
            nextErrorTime.put(player.m_20148_(), time + nextErrorDelay());
        }
    }

    private static int nextErrorDelay() {
        int minDelay = Config.MIN_ERROR_DELAY.get();
        // The delay is an inclusive MIN..MAX: 100 and 300 give nextInt(201), so 100 to 300. If MAX
        // is below MIN, the bound clamps to 1 and the delay is MIN, where a bound of 0 or less
        // would throw.
        return minDelay + RANDOM.nextInt(Math.max(1, Config.MAX_ERROR_DELAY.get() - minDelay + 1));
    }
}
