/*
 * Exercises the Stalker in a live world: being seen makes it attack or leave, an attack breaks
 * blocks, hurts and ends, spawns land away from the player, some sounds need it, and it places
 * floating blocks and swaps torches. Config is static, so each test sets the chances it relies on
 * before checking.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import standin.Server;

class StalkerEntityTest {
    private Server world;

    @BeforeEach
    void makeWorld() {
        world = TestWorld.create();
        Config.DEBUG_MODE.set(true);
        TestWorld.quietAmbience();
        // An attack time of 300 to 400 ticks outlasts the 100-tick attack window used below.
        Config.STALKER_MIN_ATTACK_TIME.set(300);
        Config.STALKER_MAX_ATTACK_TIME.set(400);
        Config.TIME_UNTIL_FULL_AGGRESSION.set(48000);
    }

    private StalkerEntity spawn() {
        // Returns null if no spawn position was found, as happens by day.
        StalkerEntity.spawnNewStalker(world.player);
        return StalkerEntity.getActiveStalker(world.player);
    }

    private void attackChance(double chance) {
        // Equal base and max make the chance constant however long the Stalker has been around.
        Config.STALKER_BASE_ATTACK_CHANCE.set(chance);
        Config.STALKER_MAX_ATTACK_CHANCE.set(chance);
    }

    private void lookAway(StalkerEntity stalker) {
        Vec3 eyes = world.player.m_146892_();
        // Used before ticks in which the Stalker must stay unseen.
        world.player.lookAt(eyes.m_82549_(eyes.m_82546_(stalker.m_146892_())));
    }

    @Test
    void watchedStalkerAttacksOrDespawnsAsItsChancesSay() {
        attackChance(1.0);
        StalkerEntity stalker = spawn();
        lookAway(stalker);
        world.tick(10);
        // Even at chance 1 it stays lurking while the player looks away, so an attack needs it to
        // be seen.
        assertTrue(stalker.isLurking());

        // a wall between them hides it
        Vec3 between = world.player.m_146892_().m_82549_(stalker.m_146892_()).m_82542_(0.5, 0.5, 0.5);
        world.level.m_7731_(BlockPos.m_274446_(between), Blocks.f_50069_.m_49966_(), 3);
        world.player.lookAt(stalker.m_146892_());
        world.tick(1);
        assertTrue(stalker.isLurking());

        world.level.m_7471_(BlockPos.m_274446_(between), false);
        world.tick(1);
        assertEquals("Attacking", stalker.getCurrentState());

        attackChance(0.0);
        StalkerEntity shy = spawn();
        world.player.lookAt(shy.m_146892_());
        world.tick(1);
        assertTrue(shy.m_213877_());
        // Seen at chance 0 it despawns at once and no Stalker is left registered for the player.
        assertNull(StalkerEntity.getActiveStalker(world.player));

        // the chance grows from base to max over Config's aggression time
        Config.STALKER_MAX_ATTACK_CHANCE.set(1.0);
        Config.TIME_UNTIL_FULL_AGGRESSION.set(1200);
        StalkerEntity patient = spawn();
        lookAway(patient);
        world.tick(1200);
        world.player.lookAt(patient.m_146892_());
        world.tick(1);
        // Base stays 0 and max is 1; after the full 1200 ticks the chance is at max, so being seen
        // means an attack.
        assertEquals("Attacking", patient.getCurrentState());
    }

    @Test
    void attackingStalkerBreaksThroughClosesInAndTakesThePlayer() {
        StalkerEntity stalker = spawn();
        Vec3 eyes = stalker.m_146892_();
        // A dirt block on the line from its eyes toward the player, in its way.
        BlockPos dirt = BlockPos.m_274446_(eyes.m_82549_(world.player.m_20182_().m_82546_(eyes).m_82541_()));
        world.level.m_7731_(dirt, Blocks.f_50493_.m_49966_(), 3);
        lookAway(stalker);
        String lurking = TestWorld.output(() -> world.tick(1));
        assertTrue(world.level.m_8055_(dirt).m_60795_());
        // The block is broken, with one break sound, during a single lurking tick.
        assertEquals(1, TestWorld.sounds(lurking, "minecraft:block.dirt.break").size());

        attackChance(1.0);
        world.player.lookAt(stalker.m_146892_());
        String attack = TestWorld.output(() -> world.tick(100));
        float damage = (float) stalker.m_21133_(Attributes.f_22281_);
        // Cast to float to match the printed text: damage 3.0 prints for 3.0, health 17.0.
        assertTrue(attack.contains("Player hurt by lurkingdepths:stalker for " + damage + ", health " + (20 - damage)));
        assertTrue(attack.contains("§4Player was taken by the Stalker"));
        assertEquals(0, world.player.m_21223_());
        assertTrue(stalker.m_213877_());

        // when its attack time runs out it lurks again
        world = TestWorld.create();
        Config.STALKER_MIN_ATTACK_TIME.set(20);
        Config.STALKER_MAX_ATTACK_TIME.set(21);
        StalkerEntity brief = spawn();
        world.player.lookAt(brief.m_146892_());
        world.tick(1);
        assertEquals("Attacking", brief.getCurrentState());
        world.tick(20);
        assertTrue(brief.isLurking());
        // With only 20 or 21 attack ticks it returns to lurking, and the untouched 20 health shows
        // no hit landed.
        assertEquals(20, world.player.m_21223_());
    }

    @Test
    void spawnNewStalkerPlacesItInTheDarkAwayFromThePlayer() {
        String spawned = TestWorld.output(() -> StalkerEntity.spawnNewStalker(world.player));
        StalkerEntity first = StalkerEntity.getActiveStalker(world.player);
        float distance = first.m_20270_(world.player);
        assertTrue(distance >= 20 && distance <= 25, "distance " + distance);
        assertTrue(world.level.m_8055_(first.m_20183_().m_7495_()).m_280296_());
        assertTrue(spawned.contains("[chat to Player] Searching for spawn position..."));
        assertTrue(spawned.contains("[chat to Player] Stalker spawned at"));
        assertTrue(spawned.contains("Player has made the advancement [lurkingdepths:stalker_lurking]"));

        String again = TestWorld.output(() -> StalkerEntity.spawnNewStalker(world.player));
        assertTrue(first.m_213877_());
        assertNotSame(first, StalkerEntity.getActiveStalker(world.player));
        assertTrue(again.contains("Stalker removed and cleanup performed"));
        // A second spawn removes and replaces the first, and the advancement is not granted again.
        assertFalse(again.contains("has made the advancement"));

        Server day = TestWorld.create();
        day.level.time = 1000;
        String daylight = TestWorld.output(() -> StalkerEntity.spawnNewStalker(day.player));
        assertNull(StalkerEntity.getActiveStalker(day.player));
        assertTrue(day.level.entities.isEmpty());
        // By day spawning fails, so nothing is added to the world.
        assertTrue(daylight.contains("Failed to find valid spawn position"));
    }

    @Test
    void nightAndAbruptSoundsNeedAnActiveStalker() {
        String without = TestWorld.output(() -> {
            world.run("/horror sound night");
            world.run("/horror sound abrupt");
        });
        assertFalse(without.contains("sound minecraft:"));
        // With no Stalker neither command plays or reports a sound.
        assertFalse(without.contains("Played"));

        spawn();
        List<Vec3> night = TestWorld.sounds(TestWorld.output(() -> world.run("/horror sound night")), "minecraft:ambient.cave");
        assertEquals(1, night.size());
        String abruptRuns = TestWorld.output(() -> {
            for (int i = 0; i < 30; i++) {
                // Only at least one abrupt sound is asked of 30 runs, so a single run need not
                // play one.
                world.run("/horror sound abrupt");
            }
        });
        List<Vec3> abrupt = TestWorld.sounds(abruptRuns,
            "minecraft:entity\\.(?:villager|zombie|skeleton)\\.ambient|minecraft:entity\\.creeper\\.primed");
        assertFalse(abrupt.isEmpty());
        // 8 on both horizontal axes and 4 vertically gives exactly √144 = 12, the bound.
        for (Vec3 sound : List.of(night.get(0), abrupt.get(0))) {
            assertTrue(sound.m_82554_(world.player.m_20182_()) <= 12); // up to 8 blocks across and 4 up or down
        }
    }

    @Test
    void floatingBlocksAndSoulTorchesNearThePlayer() {
        StalkerEntity stalker = spawn();
        String placed = TestWorld.output(() -> {
            for (int i = 0; i < 20; i++) {
                stalker.tryPlaceFloatingBlock();
            }
        });
        // With limit -1 the trailing empty piece is kept, so "aXbX" gives 3 pieces and 2 matches;
        // the default limit would count 1.
        assertEquals(5, placed.split("Placed floating block at", -1).length - 1);
        // Twenty attempts place exactly five blocks, and the rest are refused at the maximum.
        assertTrue(placed.contains("Failed to place block: Maximum blocks reached"));

        stalker.m_6034_(world.player.m_20185_() + 3, 64, world.player.m_20189_());
        BlockPos torch = new BlockPos(4, 64, 4);
        world.level.m_7731_(torch, Blocks.f_50081_.m_49966_(), 3);
        stalker.tryReplaceTorch();
        assertTrue(world.level.m_8055_(torch).m_60713_(Blocks.f_50139_));
        // Once replaced, the torch no longer qualifies, so a second call finds none.
        assertTrue(TestWorld.output(stalker::tryReplaceTorch).contains("Failed to replace torch: No suitable torch found"));
    }
}
