/*
 * Checks the ambient horror effects through the debug /horror commands and through world ticks
 * with Config chances forced to 1 or 0, matching sound and block-change text in what the world
 * prints. Config values are static and outlive each world, so setup and each test set every value
 * they rely on.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import standin.Server;

class AmbientHorrorHandlerTest {
    /**
     * Non-capturing, since TestWorld.sounds wraps it as group 1 and reads coordinates from groups
     * 2 to 4.
     */
    private static final String AMBIENT_SOUNDS = "lurkingdepths:(?:cave_ambience|fake_animal_sounds|corrupted_music)";
    private Server world;

    @BeforeEach
    void makeWorld() {
        world = TestWorld.create();
        // /horror commands need debug mode, and zero chances keep random effects out of the
        // output.
        Config.DEBUG_MODE.set(true);
        TestWorld.quietAmbience();
    }

    @Test
    void debugCommandsPlaySoundBuildStructureAndFlickerLight() {
        List<Vec3> sounds = TestWorld.sounds(TestWorld.output(() -> world.run("/horror sound ambient")), AMBIENT_SOUNDS);
        assertEquals(1, sounds.size());
        // Even 8 on both horizontal axes and 2 vertically gives √132 ≈ 11.5, within the bound of
        // 12.
        assertTrue(sounds.get(0).m_82554_(world.player.m_20182_()) <= 12); // up to 8 blocks across and 2 up or down

        String structure = TestWorld.output(() -> world.run("/horror structure"));
        assertTrue(structure.contains("air -> cobblestone"));
        assertTrue(structure.contains("air -> soul_torch"));

        String noLight = TestWorld.output(() -> world.run("/horror flicker"));
        assertFalse(noLight.contains("block ("));

        BlockPos torch = new BlockPos(2, 64, 2);
        world.run("setblock 2 64 2 torch");
        world.run("/horror flicker");
        assertTrue(world.level.m_8055_(torch).m_60795_());
        // The torch must be back within 40 ticks.
        world.tick(40);
        assertTrue(world.level.m_8055_(torch).m_60713_(Blocks.f_50081_));
    }

    @Test
    void tickHandlerDoesEachEffectAtItsChance() {
        world.level.time = 1000; // by day, so no Stalker comes
        world.run("setblock 2 64 2 torch");
        Config.AMBIENT_SOUND_CHANCE.set(1.0);
        Config.STRUCTURE_SPAWN_CHANCE.set(1.0);
        Config.LIGHT_FLICKER_CHANCE.set(1.0);
        Config.ERROR_CHANCE.set(1.0);
        // Equal bounds fix the error delay at 1200 ticks.
        Config.MIN_ERROR_DELAY.set(1200);
        Config.MAX_ERROR_DELAY.set(1200);

        String first = TestWorld.output(() -> world.tick(1));
        assertEquals(1, TestWorld.sounds(first, AMBIENT_SOUNDS).size());
        assertTrue(first.contains("air -> cobblestone"));
        assertTrue(first.contains("(2, 64, 2): torch -> air"));
        // Counting the first tick, 1200 ticks pass without §c and the next one prints the red
        // error line.
        assertFalse(TestWorld.output(() -> world.tick(1199)).contains("§c"));
        assertTrue(TestWorld.output(() -> world.tick(1)).contains("[chat to Player] §c["));

        // at chance 0 none of them happen, while a player with no Stalker still gets one
        Server quiet = TestWorld.create();
        // The torch gives flicker something to act on, so a missing block-change line proves
        // chance 0.
        quiet.run("setblock 2 64 2 torch");
        TestWorld.quietAmbience();
        String ticks = TestWorld.output(() -> {
            // Stops at the first Stalker; the 20000 cap keeps the loop bounded if none comes.
            for (int i = 0; i < 20000 && StalkerEntity.getActiveStalker(quiet.player) == null; i++) {
                quiet.tick(1);
            }
        });
        assertNotNull(StalkerEntity.getActiveStalker(quiet.player));
        assertTrue(TestWorld.sounds(ticks, AMBIENT_SOUNDS).isEmpty());
        assertFalse(ticks.contains("block ("));
        assertFalse(ticks.contains("§c"));
    }
}
