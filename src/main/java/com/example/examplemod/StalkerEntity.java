/*
 * Implements a hostile mob that shadows one player. It lurks at a distance and, once any player
 * looks almost straight at it, either switches to a timed melee attack or removes itself. Each
 * m_8119_ call first secures a player target within 64 blocks. It removes the entity if f_19797_
 * passes 100 with no target or if no player is within 128 blocks, then dispatches on currentState
 * to tickLurking or tickAttacking. StalkAndAttackGoal acts only while lurking and breaks
 * whitelisted blocks toward the target. spawnNewStalker replaces any stalker already registered
 * for a player, searches for a dark, open spot 20 to 25 blocks away and records it in a per-thread
 * map keyed by player UUID, which the m_142687_ override prunes; the public try* methods are never
 * called by this class itself.
 */
package com.example.examplemod;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class StalkerEntity extends Monster {
    /**
     * Number of blocks tryPlaceFloatingBlock has placed near each player, keyed by player UUID. It
     * only grows by one per successful placement and is emptied in m_142687_, so it counts
     * placements rather than blocks still standing.
     */
    private final Map<UUID, Integer> playerFloatingBlocks = new HashMap<>();
    /**
     * Filled by spawnNewStalker for the spawning player and lazily by getAggressionMultiplier for
     * anyone else; the gap between this value and the current level time is what raises the attack
     * chance.
     */
    private final Map<UUID, Long> playerFirstSeenTime = new HashMap<>(); // Track how long each player has seen this stalker
    
    /**
     * Static registry from player UUID to the stalker spawned for that player. Because it is a
     * ThreadLocal, each thread gets its own map, so getActiveStalker only sees stalkers registered
     * on the calling thread. Putting a new stalker for the same UUID replaces the old entry.
     */
    private static final ThreadLocal<Map<UUID, StalkerEntity>> activeStalkers = ThreadLocal.withInitial(HashMap::new);
    private static final ThreadLocal<Boolean> debugMode = ThreadLocal.withInitial(() -> false);
    /**
     * Shared by the static spawn search and several instance methods; other random rolls in this
     * class use the entity's own f_19796_ instead.
     */
    private static final Random RANDOM = new Random();
    /**
     * Holds STATE_LURKING or STATE_ATTACKING in normal use; forceState also accepts 2 and 3, which
     * the default branch in m_8119_ turns back into lurking.
     */
    private int currentState = 0;
    /**
     * Level time of the last state change, read by getTimeInState; set in the constructor, in
     * spawnNewStalker and by forceState.
     */
    private long stateStartTime;
    private boolean wasVisible = false;
    private int soundDelay = 0;

    // Constants for spawn and behavior
    private static final int STALK_RANGE = 30; // Range used to look for a target
    /**
     * tickAttacking deals damage only when the distance to the target is at most this many blocks.
     */
    private static final int ATTACK_RANGE = 2; // How close to get before attacking
    private static final float ATTACK_SOUND_VOLUME = 0.15f; // Keep it quiet
    private static final float AMBIENT_SOUND_VOLUME = 0.1f;
    private static final int DISAPPEAR_DELAY_TICKS = 10;
    /**
     * Bounds both the random radius in findSuitableSpawnPos and the later distance check on the
     * chosen block, so accepted spawns lie 20 to 25 blocks from the player.
     */
    private static final double MIN_SPAWN_DISTANCE = 20;
    private static final double MAX_SPAWN_DISTANCE = 25;
    private static final int MIN_ATTACK_TIME = 300; // Minimum 15 seconds
    private static final int MAX_ATTACK_TIME = 400; // Maximum 20 seconds
    /**
     * Replaced on each switch to attacking by a value drawn from the Config attack-time bounds;
     * MIN_ATTACK_TIME is only the starting value.
     */
    private int attackTimeLimit = MIN_ATTACK_TIME;
    /**
     * Counts tickAttacking calls since the attack began; tickLurking resets it to 0 when it starts
     * an attack.
     */
    private int attackTimer = 0;

    private static final int BREAK_COOLDOWN = 20; // Ticks between block breaks
    /**
     * Counts down by one per breakBlockInPath call; while it is positive, findBlockToBreak picks
     * nothing and no block is broken.
     */
    private int breakCooldown = 0;
    /**
     * The single block queued for breaking, or null when none is pending; findBlockToBreak only
     * sets it while it is null.
     */
    private BlockPos targetBreakPos = null;

    private int fakeAnimalSoundCooldown = 0;

    private int floatingBlockCooldown = 200;
    private int nightSoundCooldown = 0;
    private static final float LOW_HEALTH_THRESHOLD = 0.4f;
    private static final int NIGHT_START = 13000; // Tick of the day cycle at which night starts
    private static final int NIGHT_END = 23000;

    private static final float BABY_LAUGH_VOLUME = 0.03f; // Quieter baby laugh sounds

    private static final Block[] FLOATING_BLOCKS = {
        Blocks.f_50493_,
        Blocks.f_50069_,
        Blocks.f_50705_,
        Blocks.f_50652_
    };

    /**
     * Per-player cap, checked against playerFloatingBlocks before any placement attempt.
     */
    private static final int MAX_FLOATING_BLOCKS = 5;
    private int activeFloatingBlocks = 0;

    /**
     * Used both as the player search radius in tryReplaceTorch and as the horizontal half-width of
     * the box it scans.
     */
    private static final int TORCH_REPLACE_RANGE = 10;
    private int torchReplaceCooldown = 100;
    private int abruptSoundCooldown = 160;
    private static final float ABRUPT_SOUND_CHANCE = 0.08f;

    private static final int FLOAT_BLOCK_BASE_COOLDOWN = 3600;  // 3 minutes
    private static final int NIGHT_SOUND_BASE_COOLDOWN = 2400;  // 2 minutes
    private static final int TORCH_REPLACE_BASE_COOLDOWN = 4800; // 4 minutes
    private static final int ABRUPT_SOUND_BASE_COOLDOWN = 3600; // 3 minutes
    private static final int MIN_EVENT_DELAY = 1200;  // 1 minute minimum
    private static final int MAX_EVENT_DELAY = 3600;  // 3 minutes maximum

    private static final int SOUND_BASE_COOLDOWN = 2400;  // 2 minutes between sounds
    private static final int MIN_SOUND_DELAY = 1200;      // 1 minute minimum
    private static final int MAX_SOUND_DELAY = 4800;      // 4 minutes maximum

    private static final int STATE_LURKING = 0;
    private static final int STATE_ATTACKING = 1;

    private static final int BASE_STALK_RANGE = 15;
    private static final int MAX_STALK_RANGE = 45;

    private static final float BASE_AMBIENT_VOLUME = 0.02f;
    private static final float MAX_AMBIENT_VOLUME = 0.15f;
    private float currentAmbientVolume = BASE_AMBIENT_VOLUME;

    private static final float BASE_SOUND_CHANCE = 0.0005f;
    private static final float MAX_SOUND_CHANCE = 0.008f;
    private static final float BASE_SOUND_VOLUME = 0.02f;
    private static final float MAX_SOUND_VOLUME = 0.15f;

    /**
     * Last spot chosen by findNewMoveTarget, or null when its vertical scan found no standable
     * cell; tickLurking only starts movement when it is non-null.
     */
    private Vec3 moveTargetPos = null;

    // Aggression level
    private float aggressionLevel = 0.0f; // 0.0 to 1.0

    public float getAggressionLevel() {
        return aggressionLevel;
    }

    public void setAggressionLevel(float level) {
        this.aggressionLevel = Mth.m_14036_(level, 0.0f, 1.0f);
    }

    // Define constants for base chances and max chances
    private static final float BASE_ATTACK_CHANCE = 0.2f;
    private static final float MAX_ATTACK_CHANCE = 0.6f;
    private static final long TIME_UNTIL_FULL_AGGRESSION = 48000L; // 2 Minecraft days
    private static final float ATTACK_VISIBILITY_THRESHOLD = 0.966f;

    /**
     * Starts in STATE_LURKING with stateStartTime at the level's current time, so getTimeInState
     * counts from construction until spawnNewStalker or forceState resets it.
     */
    protected StalkerEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.stateStartTime = pLevel.m_46467_();
        this.currentState = STATE_LURKING; // Start lurking
        this.f_21364_ = 50;
    }

    public static StalkerEntity create(EntityType<? extends Monster> type, Level world) {
        return new StalkerEntity(type, world);
    }

    /**
     * StalkAndAttackGoal checks currentState itself, so it stays inert whenever the state machine
     * in m_8119_ is not lurking.
     */
    @Override
    protected void m_8099_() {
        // Basic survival goals
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new StalkAndAttackGoal(this));
        
        // Target selection
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    /**
     * Builds on Monster.m_33035_() with four values: two fixed at 100.0 and 32.0, and two read
     * from Config at the moment this method runs.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
            .m_22268_(Attributes.f_22276_, 100.0D)
            .m_22268_(Attributes.f_22279_, Config.STALKER_MOVEMENT_SPEED.get())
            .m_22268_(Attributes.f_22281_, Config.STALKER_ATTACK_DAMAGE.get())
            .m_22268_(Attributes.f_22277_, 32.0D);
    }

    /**
     * Goal that keeps a player target and clears whitelisted blocks between the stalker and that
     * player. Both of its methods return early unless currentState is STATE_LURKING, so it never
     * acts during an attack.
     */
    private class StalkAndAttackGoal extends Goal {
        private final StalkerEntity stalker;
        /**
         * Cached player; m_8037_ replaces it once it is null or fails m_6084_().
         */
        private Player target;

        public StalkAndAttackGoal(StalkerEntity stalker) {
            this.stalker = stalker;
        }

        /**
         * Start check. It prefers the stalker's current target if that is a player passing
         * m_6084_(); otherwise it takes the nearest player within getCurrentStalkRange and makes
         * that player the stalker's target too. Returns false when not lurking or when no player
         * qualifies.
         */
        @Override
        public boolean m_8036_() {
            // Only use this goal when explicitly lurking
            if (currentState != STATE_LURKING) {
                return false;
            }

            // Get initial target
            LivingEntity entityTarget = stalker.m_5448_();
            if (entityTarget instanceof Player player && player.m_6084_()) {
                this.target = player;
                return true;
            }
            
            // Look for new target within stalk range
            double range = stalker.getCurrentStalkRange(target);
            // getCurrentStalkRange ignores its argument, so passing a target that may still be
            // null is harmless and the range is always 30.
            Player nearestPlayer = StalkerEntity.this.m_9236_().m_45930_(stalker, range);
            if (nearestPlayer != null && nearestPlayer.m_6084_()) {
                this.target = nearestPlayer;
                stalker.m_6710_(target);
                return true;
            }
            return false;
        }

        /**
         * Per-call work of the goal: refresh the cached target if needed, then queue and break
         * blocks, then turn the view toward the player.
         */
        @Override
        public void m_8037_() {
            if (currentState != STATE_LURKING) {
                return;
            }

            // Falls back first to the stalker's own target, then to the nearest player within 30
            // blocks. The latter is also set as the stalker's target, so m_8119_ and tickLurking
            // use the same player.
            if (target == null || !target.m_6084_()) {
                // Try to find a new target if current one became invalid
                LivingEntity entityTarget = stalker.m_5448_();
                if (entityTarget instanceof Player player && player.m_6084_()) {
                    target = player;
                } else {
                    target = StalkerEntity.this.m_9236_().m_45930_(stalker, StalkerEntity.this.getCurrentStalkRange(null));
                    if (target != null) {
                        stalker.m_6710_(target);
                    }
                }
                // With no player at all, navigation is stopped and nothing else runs this call.
                if (target == null) {
                    stalker.m_21573_().m_26573_();
                    return;
                }
            }

            // Handle block breaking
            findBlockToBreak(target);
            // Runs right after findBlockToBreak, so a block found this call is broken in the same
            // call. With the cooldown at 0 and nothing queued, the block is found, broken and
            // cleared, and the cooldown is set to 20; the next 20 calls only count it down.
            breakBlockInPath();

            // Look at player
            stalker.m_21563_().m_24950_(target.m_20185_(), target.m_20188_(), target.m_20189_(), 5.0F, 5.0F);
        }
    }

    /**
     * Accepts only 0 to 3 and silently ignores anything else; every accepted call, even one to the
     * current state, restarts stateStartTime. States 2 and 3 have no handler, so the next m_8119_
     * call stops navigation and forces lurking again.
     */
    public void forceState(int newState) {
        if (newState >= 0 && newState <= 3) {
            this.currentState = newState;
            this.stateStartTime = m_9236_().m_46467_();
        }
    }

    /**
     * States 2 and 3 fall through to the Unknown label.
     */
    public String getCurrentState() {
        return switch (currentState) {
            case STATE_LURKING -> "Lurking";
            case STATE_ATTACKING -> "Attacking";
            default -> "Unknown";
        };
    }

    public boolean isLurking() {
        return currentState == STATE_LURKING;
    }

    /**
     * Elapsed level time since stateStartTime was last set.
     */
    public long getTimeInState() {
        return m_9236_().m_46467_() - stateStartTime;
    }

    /**
     * Calls the superclass first, then, unless m_5776_() is true, clears both per-player maps and
     * drops this entity from the registry. Every removal in this class goes through here,
     * including the despawns in m_8119_ and the replacement in spawnNewStalker.
     */
    @Override
    public void m_142687_(Entity.RemovalReason reason) {
        super.m_142687_(reason);
        if (!this.m_9236_().m_5776_()) {
            this.playerFloatingBlocks.clear();
            this.playerFirstSeenTime.clear(); // Clear all visibility tracking
            
            // Clean up all stalker references
            Map<UUID, StalkerEntity> stalkers = getActiveStalkers();
            // Removing through the values view deletes the whole map entry. Matching uses ==, so
            // every UUID pointing at this instance is dropped and other stalkers stay.
            stalkers.values().removeIf(stalker -> stalker == this);
            
            if (getDebugMode()) {
                this.m_9236_().m_6907_().forEach(p -> 
                    p.m_213846_(Component.m_237113_("Stalker removed and cleanup performed"))
                );
            }
        }
    }

    /**
     * Casts a ray from the player's eyes to the given point using VISUAL block shapes and ignoring
     * fluids. It is true only when nothing is hit, so any block on the way counts as blocking.
     */
    private static boolean hasLineOfSight(Player player, Vec3 target) {
        Vec3 eyePos = player.m_146892_();
        return player.m_9236_().m_45547_(new ClipContext(
            eyePos,
            target,
            ClipContext.Block.VISUAL,
            ClipContext.Fluid.NONE,
            player
        )).m_6662_() == HitResult.Type.MISS;
    }

    /**
     * Reads Config.DEBUG_MODE on each call; every debug chat message in this class depends on it.
     */
    public static boolean getDebugMode() {
        return Config.DEBUG_MODE.get();
    }

    public static void setDebugMode(boolean enabled) {
        debugMode.set(enabled);
    }

    private static Map<UUID, StalkerEntity> getActiveStalkers() {
        return activeStalkers.get();
    }

    /**
     * Looks up this thread's registry by the player's UUID; returns null when no stalker is
     * registered for that player.
     */
    public static StalkerEntity getActiveStalker(ServerPlayer player) {
        return getActiveStalkers().get(player.m_20148_());
    }

    // Awards every remaining criterion of the given advancement
    private static void grantAdvancement(Player player, String advancementId) {
        // Does nothing unless the player is a ServerPlayer with a non-null server and an
        // advancement exists under ExperimentMod.MODID with the given id. When m_8193_() on the
        // progress is false, each criterion from m_8219_() is awarded in turn.
        if (player instanceof ServerPlayer serverPlayer) {
            MinecraftServer server = serverPlayer.m_20194_();
            if (server != null) {
                Advancement advancement = server.m_129889_()
                    .m_136041_(new ResourceLocation(ExperimentMod.MODID, advancementId));
                if (advancement != null) {
                    AdvancementProgress progress = serverPlayer.m_8960_().m_135996_(advancement);
                    if (!progress.m_8193_()) {
                        for (String criterion : progress.m_8219_()) {
                            serverPlayer.m_8960_().m_135988_(advancement, criterion);
                        }
                    }
                }
            }
        }
    }

    // Main spawn method with player tracking
    public static void spawnNewStalker(ServerPlayer player) {
        // Clean up existing stalker
        StalkerEntity existing = getActiveStalkers().get(player.m_20148_());
        // The old stalker is removed before the search, so a player can end up with none if no
        // spawn spot is found; its m_142687_ override also drops its registry entry.
        if (existing != null) {
            existing.m_142687_(Entity.RemovalReason.DISCARDED);
        }

        // Create and spawn new stalker
        StalkerEntity stalker = new StalkerEntity(ExperimentMod.STALKER_ENTITY.get(), player.m_9236_());
        // May be null after every attempt fails; then the new entity is never added to the level
        // or registered.
        Vec3 spawnPos = findSuitableSpawnPos(player);
        
        if (spawnPos != null) {
            stalker.m_146884_(spawnPos);
            stalker.currentState = STATE_LURKING;
            stalker.stateStartTime = player.m_9236_().m_46467_();
            
            // Record first sighting time for this player
            stalker.playerFirstSeenTime.put(player.m_20148_(), player.m_9236_().m_46467_());
            
            // The entity is added to the level, then registered, then the stalker_lurking
            // advancement is granted. A later spawnNewStalker for the same player will find it
            // through the registry and remove it.
            player.m_9236_().m_7967_(stalker);
            getActiveStalkers().put(player.m_20148_(), stalker);
            grantAdvancement(player, "stalker_lurking");

            if (getDebugMode()) {
                player.m_213846_(Component.m_237113_(
                    String.format("Stalker spawned at (%.1f, %.1f, %.1f), %.1f blocks away",
                        spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, spawnPos.m_82554_(player.m_20182_()))
                ));
            }
        }
    }

    /**
     * Samples up to 50 random points on the ring around the player, and for each point 11 heights
     * from 5 below to 5 above the player's y; it returns the first candidate that passes every
     * check. A passing candidate needs air or Blocks.f_50125_ in the spawn cell and air above it.
     * It also needs solid or Blocks.f_50127_ ground, no m_46855_ hit in its 1 by 2 by 1 box, an
     * m_46803_ value of 7 or less, and a block distance within the ring.
     */
    private static Vec3 findSuitableSpawnPos(ServerPlayer player) {
        Level level = player.m_9236_();
        Vec3 playerPos = player.m_20182_();
        
        if (getDebugMode()) {
            player.m_213846_(Component.m_237113_("Searching for spawn position..."));
        }

        // Try multiple times to find a valid position
        for (int attempt = 0; attempt < 50; attempt++) {
            // Try different angles around the player
            double angle = Math.toRadians(RANDOM.nextDouble() * 360);
            // Uniform in [20, 25): for example, a draw of 0.4 gives 20 + 0.4 × 5 = 22 blocks.
            double distance = MIN_SPAWN_DISTANCE + (RANDOM.nextDouble() * (MAX_SPAWN_DISTANCE - MIN_SPAWN_DISTANCE)); // 20-25 blocks
            double x = playerPos.f_82479_ + Math.cos(angle) * distance;
            double z = playerPos.f_82481_ + Math.sin(angle) * distance;
            
            // Try different heights to account for terrain
            for (int y = -5; y <= 5; y++) {
                // The (int) casts truncate toward zero, so x = 3.7 gives 3 but x = -3.7 gives -3;
                // on negative sides, candidates shift by up to one block toward the origin.
                BlockPos pos = new BlockPos((int)x, (int)playerPos.f_82480_ + y, (int)z);
                BlockPos spawnPos;
                
                // Keep this position if it holds the layer block, otherwise use the block above
                if (level.m_8055_(pos).m_60713_(Blocks.f_50125_)) {
                    spawnPos = pos;
                } else {
                    spawnPos = pos.m_7494_();
                }
                
                // Spawn position validation
                if (level.m_8055_(spawnPos).m_60795_() || level.m_8055_(spawnPos).m_60713_(Blocks.f_50125_)) {
                    if (level.m_8055_(spawnPos.m_7494_()).m_60795_() && // 2 blocks of headroom
                        (level.m_8055_(pos.m_7495_()).m_280296_() || level.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_50127_)) && // Solid ground
                        !level.m_46855_(new AABB(
                            spawnPos.m_123341_(), spawnPos.m_123342_(), spawnPos.m_123343_(),
                            spawnPos.m_123341_() + 1, spawnPos.m_123342_() + 2, spawnPos.m_123343_() + 1
                        ))) {
                        if (level.m_46803_(spawnPos) <= 7) { // Dark enough
                            // Height needs no check: the search stays within ±5 blocks
                            double spawnDistance = Math.sqrt(spawnPos.m_123331_(player.m_20183_()));
                            if (spawnDistance >= MIN_SPAWN_DISTANCE && spawnDistance <= MAX_SPAWN_DISTANCE) {
                                if (getDebugMode()) {
                                    player.m_213846_(Component.m_237113_(
                                        String.format("Found valid position at (%d, %d, %d)",
                                            spawnPos.m_123341_(), spawnPos.m_123342_(), spawnPos.m_123343_())
                                    ));
                                }
                                
                                // Clear the layer block at the spawn position
                                if (level.m_8055_(spawnPos).m_60713_(Blocks.f_50125_)) {
                                    // Done only for the position about to be returned, so the
                                    // entity is placed into an emptied cell and no rejected
                                    // candidate changes the world.
                                    level.m_7471_(spawnPos, false);
                                }
                                // Centres the entity horizontally on the block while keeping the
                                // block's bottom as its y.
                                return new Vec3(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5);
                            }
                        }
                    }
                }
            }
        }
        
        if (getDebugMode()) {
            player.m_213846_(Component.m_237113_("Failed to find valid spawn position"));
        }
        // Reached after all 550 candidates fail; spawnNewStalker then spawns nothing.
        return null;
    }

    /**
     * Stricter spawn test, and each check returns false as soon as it fails. It requires y within
     * the bounds from m_141937_ and m_151558_, solid ground, and air in the cell and the one
     * above. The inset box must pass m_45772_ and fail m_46855_, the distance must be 20 to 25
     * blocks, and the cell must be hidden from the player's eyes.
     */
    private static boolean isValidSpawnPosition(Level level, BlockPos pos, Player player) {
        // Check Y level constraints
        if (pos.m_123342_() < level.m_141937_() || pos.m_123342_() > level.m_151558_()) {
            return false;
        }

        // Must be on solid ground
        if (!level.m_8055_(pos.m_7495_()).m_280296_()) {
            return false;
        }

        // Must have air at multiple heights to ensure we're not in a solid block
        if (!level.m_8055_(pos).m_60795_() || !level.m_8055_(pos.m_7494_()).m_60795_()) {
            return false;
        }

        // Check for sufficient room (2 blocks tall, 1x1 footprint)
        AABB box = new AABB(pos.m_123341_() + 0.1, pos.m_123342_(), pos.m_123343_() + 0.1, 
                           pos.m_123341_() + 0.9, pos.m_123342_() + 1.9, pos.m_123343_() + 0.9);
        if (!level.m_45772_(box)) {
            return false;
        }

        // No liquid in the spawn space
        if (level.m_46855_(box)) {
            return false;
        }

        // Check horizontal distance (20-25 blocks)
        double distance = Math.sqrt(pos.m_123331_(player.m_20183_()));
        // The distance is measured in three dimensions between block positions, so height counts
        // toward the 20 to 25 block range.
        if (distance < MIN_SPAWN_DISTANCE || distance > MAX_SPAWN_DISTANCE) {
            return false;
        }

        // Only valid if the spawn position is hidden from the player
        Vec3 spawnPos = new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5);
        Vec3 playerEyes = player.m_146892_();
        ClipContext clipContext = new ClipContext(
            spawnPos,
            playerEyes,
            ClipContext.Block.COLLIDER,
            ClipContext.Fluid.NONE,
            null
        );
        // The ray runs from the cell's centre to the player's eyes with COLLIDER shapes and no
        // entity. Any hit means the cell is hidden, so only a blocked ray returns true.
        return level.m_45547_(clipContext).m_6662_() != HitResult.Type.MISS;
    }

    /**
     * True when a COLLIDER-shape ray between the two points, ignoring fluids, hits nothing.
     */
    private static boolean hasDirectLineOfSight(Level level, Vec3 from, Vec3 to) {
        ClipContext context = new ClipContext(
            from,
            to,
            ClipContext.Block.COLLIDER,
            ClipContext.Fluid.NONE,
            null
        );
        return level.m_45547_(context).m_6662_() == HitResult.Type.MISS;
    }

    /**
     * Fixed whitelist compared by identity; any block not listed returns false. It includes
     * Blocks.f_50125_ and Blocks.f_50127_ from the spawn search and Blocks.f_50493_ from
     * FLOATING_BLOCKS.
     */
    private boolean canBreakBlock(Block block) {
        return block == Blocks.f_50493_ ||
               block == Blocks.f_50440_ ||
               block == Blocks.f_50154_ ||
               block == Blocks.f_50484_ ||
               block == Blocks.f_50485_ ||
               block == Blocks.f_50486_ ||
               block == Blocks.f_50487_ ||
               block == Blocks.f_50488_ ||
               block == Blocks.f_50671_ ||
               block == Blocks.f_50672_ ||
               block == Blocks.f_50058_ ||
               block == Blocks.f_50185_ ||
               block == Blocks.f_152498_ ||
               block == Blocks.f_50147_ ||
               block == Blocks.f_50148_ ||
               block == Blocks.f_50202_ ||
               block == Blocks.f_50203_ ||
               block == Blocks.f_50204_ ||
               block == Blocks.f_50205_ ||
               block == Blocks.f_50206_ ||
               block == Blocks.f_50207_ ||
               block == Blocks.f_50208_ ||
               block == Blocks.f_50209_ ||
               block == Blocks.f_50210_ ||
               block == Blocks.f_50211_ ||
               block == Blocks.f_50212_ ||
               block == Blocks.f_50213_ ||
               block == Blocks.f_50214_ ||
               block == Blocks.f_50215_ ||
               block == Blocks.f_50303_ ||
               block == Blocks.f_50304_ ||
               block == Blocks.f_50305_ ||
               block == Blocks.f_50306_ ||
               block == Blocks.f_50307_ ||
               block == Blocks.f_50361_ ||
               block == Blocks.f_50362_ ||
               block == Blocks.f_50363_ ||
               block == Blocks.f_50364_ ||
               block == Blocks.f_50365_ ||
               block == Blocks.f_50366_ ||
               block == Blocks.f_50367_ ||
               block == Blocks.f_50368_ ||
               block == Blocks.f_50369_ ||
               block == Blocks.f_50370_ ||
               block == Blocks.f_50371_ ||
               block == Blocks.f_152481_ ||
               block == Blocks.f_50546_ ||
               block == Blocks.f_152549_ ||
               block == Blocks.f_49994_ ||
               block == Blocks.f_49992_ ||
               block == Blocks.f_49993_ ||
               block == Blocks.f_50571_ ||
               block == Blocks.f_50130_ ||
               block == Blocks.f_50125_ ||
               block == Blocks.f_50127_ ||
               block == Blocks.f_152499_;
    }

    /**
     * True for a block that is not air (m_60795_) and is on the whitelist; air is rejected before
     * the list is consulted.
     */
    private boolean isBlockInWay(BlockPos pos) {
        BlockState state = this.m_9236_().m_8055_(pos);
        return !state.m_60795_() && canBreakBlock(state.m_60734_());
    }

    /**
     * Either counts the cooldown down by one and stops, or acts on the queued block. The queue and
     * cooldown are reset even if that block turned to air in the meantime, so a vanished block
     * still costs a 20-call wait.
     */
    private void breakBlockInPath() {
        if (breakCooldown > 0) {
            breakCooldown--;
            return;
        }

        if (targetBreakPos != null) {
            BlockState state = this.m_9236_().m_8055_(targetBreakPos);
            // The state is read before m_46961_ runs, so its sound type can still be played
            // afterwards; both sounds use a pitch between 0.8 and 1.2.
            if (!state.m_60795_()) {
                // Break the block
                this.m_9236_().m_46961_(targetBreakPos, true);
                
                // Add block break sound
                this.m_9236_().m_5594_(null, targetBreakPos,
                    state.m_60827_().m_56775_(),
                    SoundSource.HOSTILE,
                    0.8f, 0.8f + RANDOM.nextFloat() * 0.4f);

                // Add a second, quieter sound
                this.m_9236_().m_5594_(null, targetBreakPos,
                    SoundEvents.f_12442_,
                    SoundSource.HOSTILE,
                    0.2f, 0.8f + RANDOM.nextFloat() * 0.4f);
            }
            // Cleared whether or not a block was broken, and the cooldown restarts at
            // BREAK_COOLDOWN.
            targetBreakPos = null;
            breakCooldown = BREAK_COOLDOWN;
        }
    }

    /**
     * Returns early unless there is a target, the cooldown is 0 and nothing is queued. It then
     * checks three points 1, 2 and 3 blocks from the stalker's eyes along the unit vector toward
     * the target's position and queues the first whitelisted one. Because it aims at the target's
     * position rather than its eyes, the samples slope downward on flat ground. Example: a target
     * position due east at the stalker's eye height gives samples at eye + (1,0,0), (2,0,0) and
     * (3,0,0).
     */
    private void findBlockToBreak(Player target) {
        if (target == null || breakCooldown > 0 || targetBreakPos != null) return;

        // Get eye position and direction to target
        Vec3 eyePos = this.m_146892_();
        Vec3 targetPos = target.m_20182_();
        Vec3 path = targetPos.m_82546_(eyePos).m_82541_();

        // Check blocks in a line between stalker and target
        for (int i = 1; i < 4; i++) {  // Check up to 3 blocks ahead
            BlockPos checkPos = BlockPos.m_274446_(eyePos.m_82549_(path.m_82542_(i, i, i)));
            if (isBlockInWay(checkPos)) {
                targetBreakPos = checkPos;
                break;
            }
        }
    }

    /**
     * Rolls one random float against a chance built from the aggression level and the target's
     * missing health. healthModifier is 1 + (1 − m_21223_/m_21233_) × 0.5, so full health gives
     * 1.0 and half health gives 1.25. It multiplies the base chance that Mth.m_14179_ derives from
     * BASE_ATTACK_CHANCE and MAX_ATTACK_CHANCE.
     */
    private boolean shouldInitiateAttack(Player target) {
        if (target == null) return false;
        
        // Base attack chance scaled by aggression level
        float baseChance = Mth.m_14179_(getAggressionLevel(), BASE_ATTACK_CHANCE, MAX_ATTACK_CHANCE);
        
        // Increase chance based on player's health
        float healthModifier = 1.0f + (1.0f - (target.m_21223_() / target.m_21233_())) * 0.5f;
        
        // Final chance
        float finalChance = baseChance * healthModifier;
        
        return this.f_19796_.m_188501_() < finalChance;
    }

    // Check if any player is looking at the stalker
    private boolean isBeingWatched() {
        // Returns true at the first player whose look vector has a dot product above
        // ATTACK_VISIBILITY_THRESHOLD with the unit vector from their eyes to the stalker's
        // position, and whose line of sight to the stalker's eye height is clear. With both
        // vectors of unit length, 0.966 is the cosine of roughly 15 degrees, so the player must
        // aim almost straight at it.
        if (this.m_9236_().m_5776_()) {
            return false;
        }

        // Check all players in the level
        for (Player player : this.m_9236_().m_6907_()) {
            // Get player's look vector
            Vec3 playerLook = player.m_20154_();
            
            // Get vector from player to this stalker
            Vec3 toEntity = this.m_20182_().m_82546_(player.m_146892_()).m_82541_();
            
            // Calculate dot product to get angle between look direction and stalker
            double dot = playerLook.m_82526_(toEntity);
            
            // If dot product is high enough (player is looking at stalker) and line of sight is clear
            if (dot > ATTACK_VISIBILITY_THRESHOLD && hasLineOfSight(player, this.m_20182_().m_82520_(0, this.m_20192_(), 0))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Order matters: the target is secured before the despawn checks, and each despawn returns
     * before the state machine, so a removed stalker runs no state logic in that call.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();

        // Only run proximity effects on server
        if (!this.m_9236_().m_5776_()) {
            applyProximityEffects();
        }

        // Pick up the nearest player as target
        if (this.m_5448_() == null) {
            Player nearestPlayer = this.m_9236_().m_45930_(this, 64);
            // Only a ServerPlayer within 64 blocks is adopted; other players leave the target
            // empty.
            if (nearestPlayer instanceof ServerPlayer) {
                this.m_6710_(nearestPlayer);
            }
        }

        // Despawn if there is still no target after the grace period
        if (this.m_5448_() == null && this.f_19797_ > 100) { // 5 second grace period
            this.m_142687_(Entity.RemovalReason.DISCARDED);
            return;
        }

        // Despawn if no player is nearby
        Player nearestPlayer = this.m_9236_().m_45930_(this, 128); // Range of 128 blocks
        // This also removes a stalker that still has a target if no player at all is within 128
        // blocks.
        if (nearestPlayer == null) {
            this.m_142687_(Entity.RemovalReason.DISCARDED);
            return;
        }

        // Reset block breaking when not lurking
        if (currentState != STATE_LURKING) {
            // Drops any queued block and restarts the cooldown whenever the state is not lurking,
            // so the lurking goal starts its block search afresh after an attack.
            targetBreakPos = null;
            breakCooldown = BREAK_COOLDOWN;
        }

        // State machine
        switch (currentState) {
            case STATE_LURKING -> tickLurking();
            case STATE_ATTACKING -> tickAttacking();

            default -> {
                this.m_21573_().m_26573_();
                forceState(STATE_LURKING); // Return to lurking on unknown state
            }
        }
    }

    /**
     * When watched, the stalker decides once and returns on both paths: it attacks with a chance
     * between the Config base and max scaled by getAggressionMultiplier, or stops and removes
     * itself. Example: base 0.2, max 0.6 and multiplier 0.5 give 0.2 + 0.4 × 0.5 = 0.4. When
     * unwatched, it keeps its distance and looks at the target.
     */
    private void tickLurking() {
        Player target = this.m_5448_() instanceof Player player ? player : null;
        if (target == null) return;

        // Outside 6 to 20 blocks, both branches call findNewMoveTarget, which always aims about 12
        // blocks from the player. Beyond 20 blocks the stalker therefore closes in, and under 6 it
        // backs off; between 6 and 20 it stands still.
        double distanceToTarget = this.m_20270_(target);

        if (isBeingWatched()) {
            // Use the aggression level to determine attack chance
            float aggressionMult = getAggressionMultiplier(target);
            float attackChance = (float) (Config.STALKER_BASE_ATTACK_CHANCE.get() + 
                (Config.STALKER_MAX_ATTACK_CHANCE.get() - Config.STALKER_BASE_ATTACK_CHANCE.get()) * aggressionMult);
            
            if (f_19796_.m_188501_() < attackChance) {
                this.m_21573_().m_26573_();
                forceState(STATE_ATTACKING);
                // The attack length is the Config minimum plus a random offset drawn with bound
                // max − min; attackTimer restarts so tickAttacking counts from 0.
                attackTimeLimit = Config.STALKER_MIN_ATTACK_TIME.get() + 
                    f_19796_.m_188503_(Config.STALKER_MAX_ATTACK_TIME.get() - Config.STALKER_MIN_ATTACK_TIME.get());
                attackTimer = 0;
            } else {
                // Despawn if choosing not to attack
                this.m_21573_().m_26573_();
                this.m_142687_(Entity.RemovalReason.DISCARDED);
            }
            return;
        }

        // Movement logic
        if (distanceToTarget > 20.0) {
            // When far away, try to get closer in a less direct way
            findNewMoveTarget(target);
            if (this.moveTargetPos != null) {
                this.m_21573_().m_26519_(this.moveTargetPos.f_82479_, this.moveTargetPos.f_82480_, this.moveTargetPos.f_82481_, 0.15D);
            }
        } else if (distanceToTarget < 6.0) {
            // If too close, back away while keeping eye contact
            findNewMoveTarget(target);
            if (this.moveTargetPos != null) {
                this.m_21573_().m_26519_(this.moveTargetPos.f_82479_, this.moveTargetPos.f_82480_, this.moveTargetPos.f_82481_, 0.15D);
            }
        } else {
            // At good distance, stop and watch
            this.m_21573_().m_26573_();
        }

        // Watch player
        this.m_21563_().m_24950_(target.m_20185_(), target.m_20188_(), target.m_20189_(), 5.0F, 5.0F);
    }

    /**
     * Each call queues and breaks blocks, moves toward the target with Config.STALKER_ATTACK_SPEED
     * and, within ATTACK_RANGE, tries to damage it. A kill removes the stalker, and a surviving
     * target sends it back to lurking once attackTimer reaches attackTimeLimit. A target that is
     * missing or fails m_6084_() on entry also returns it to lurking, without removal.
     */
    private void tickAttacking() {
        Player target = this.m_5448_() instanceof Player player ? player : null;
        if (target == null || !target.m_6084_()) {
            // If target is invalid, return to lurking state
            forceState(STATE_LURKING);
            return;
        }

        double distanceToTarget = this.m_20270_(target);

        findBlockToBreak(target);
        breakBlockInPath();

        this.m_21573_().m_26519_(target.m_20185_(), target.m_20186_(), target.m_20189_(), Config.STALKER_ATTACK_SPEED.get());

        if (distanceToTarget <= ATTACK_RANGE) {
            // The damage amount is the stalker's f_22281_ attribute, which createAttributes sets
            // from Config.STALKER_ATTACK_DAMAGE.
            boolean damaged = target.m_6469_(target.m_269291_().m_269104_(this, this), (float)this.m_21133_(Attributes.f_22281_));
            
            // The announcement goes to every player in the level, and only when this hit did
            // damage and left a ServerPlayer failing m_6084_().
            if (damaged && !target.m_6084_() && target instanceof ServerPlayer) {
                String message = "§4" + target.m_5446_().getString() + " was taken by the Stalker";
                this.m_9236_().m_6907_().forEach(p -> p.m_5661_(Component.m_237113_(message), false));
            }

            // Checked inside the range branch, so a kill or an expired timer ends the attack
            // before the push-back below; navigation and block-breaking state are reset first.
            if (!target.m_6084_() || attackTimer >= attackTimeLimit) {
                // Despawn after a kill, otherwise return to lurking
                this.m_21573_().m_26573_();
                targetBreakPos = null;
                breakCooldown = BREAK_COOLDOWN;
                if (target.m_6084_()) {
                    forceState(STATE_LURKING);
                } else {
                    this.m_142687_(Entity.RemovalReason.DISCARDED);
                }
                return;
            }

            // Add some backward motion after attack
            Vec3 backoffDir = this.m_20182_().m_82546_(target.m_20182_()).m_82541_();
            // Sets the stalker's motion away from the target from the x and z of the normalised
            // direction, halved, plus 0.1 upward. For example, a target due east at the same
            // height gives (-0.5, 0.1, 0).
            this.m_20334_(backoffDir.f_82479_ * 0.5, 0.1, backoffDir.f_82481_ * 0.5);
        }

        // Return to lurking after time limit
        attackTimer++;
        // Incremented after the range check, so with a limit of 300 the state returns to lurking
        // on the call where the counter reaches 300, even if the target was never in reach.
        if (attackTimer >= attackTimeLimit) {
            this.m_21573_().m_26573_();
            forceState(STATE_LURKING);
            return;
        }

        // Always look at target
        this.m_21563_().m_24950_(target.m_20185_(), target.m_20188_(), target.m_20189_(), 60.0F, 60.0F);
    }

    /**
     * Picks a point 12 blocks from the target on the stalker's side, turned by a random angle
     * within ±45 degrees. It then scans the 11 cells from 5 below to 5 above the target's block y
     * and keeps the lowest air cell whose block below passes m_60783_ for Direction.UP. Example:
     * with the stalker 20 blocks east, a draw of 0.75 adds 22.5 degrees, giving roughly (+11.09,
     * +4.59) from the target.
     */
    private void findNewMoveTarget(Player target) {
        if (target == null) return;

        double idealDistance = 12.0; // Try to stay about 12 blocks from player
        // Points from the target to the stalker, so atan2 gives the stalker's bearing as seen from
        // the player.
        Vec3 toTarget = this.m_20182_().m_82546_(target.m_20182_());
        
        // Vary the current angle by up to 45 degrees either side
        double currentAngle = Math.atan2(toTarget.f_82481_, toTarget.f_82479_);
        double randomAngle = currentAngle + ((f_19796_.m_188500_() - 0.5) * Math.PI * 0.5);
        
        // Calculate new position
        double newX = target.m_20185_() + Math.cos(randomAngle) * idealDistance;
        double newZ = target.m_20189_() + Math.sin(randomAngle) * idealDistance;
        
        // Try to find a valid Y position
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
        mutablePos.m_122178_(Mth.m_14107_(newX), Mth.m_14107_(target.m_20186_()), Mth.m_14107_(newZ));
        
        // Scan up and down for a valid position
        for (int y = -5; y <= 5; y++) {
            mutablePos.m_142448_(Mth.m_14107_(target.m_20186_()) + y);
            if (m_9236_().m_8055_(mutablePos).m_60795_() && 
                m_9236_().m_8055_(mutablePos.m_7495_()).m_60783_(m_9236_(), mutablePos.m_7495_(), Direction.UP)) {
                this.moveTargetPos = Vec3.m_82512_(mutablePos);
                return;
            }
        }
        
        // If no valid position found, clear move target
        this.moveTargetPos = null;
    }

    /**
     * Makes up to 10 tries at a random cell around the nearest player within 32 blocks, with x and
     * z offsets of −10 to 10 and y offsets of −2 to 4. The first cell passing
     * canPlaceFloatingBlock gets a random FLOATING_BLOCKS entry. The per-player count rises only
     * on success; once it reaches MAX_FLOATING_BLOCKS, the method only reports in debug mode.
     */
    public void tryPlaceFloatingBlock() {
        Player target = m_9236_().m_45930_(this, 32);
        if (target == null) {
            if (getDebugMode()) {
                m_9236_().m_6907_().forEach(p -> p.m_213846_(Component.m_237113_("Failed to place block: No target found")));
            }
            return;
        }
        
        UUID targetId = target.m_20148_();
        int currentBlocks = playerFloatingBlocks.getOrDefault(targetId, 0);
        
        if (currentBlocks >= MAX_FLOATING_BLOCKS) {
            if (getDebugMode()) {
                m_9236_().m_6907_().forEach(p -> p.m_213846_(Component.m_237113_("Failed to place block: Maximum blocks reached")));
            }
            return;
        }

        BlockPos playerPos = target.m_20183_();
        for (int attempt = 0; attempt < 10; attempt++) {
            int x = playerPos.m_123341_() + RANDOM.nextInt(21) - 10;
            int y = playerPos.m_123342_() + RANDOM.nextInt(7) - 2;
            int z = playerPos.m_123343_() + RANDOM.nextInt(21) - 10;
            
            BlockPos pos = new BlockPos(x, y, z);
            
            if (canPlaceFloatingBlock(pos)) {
                Block block = FLOATING_BLOCKS[RANDOM.nextInt(FLOATING_BLOCKS.length)];
                m_9236_().m_7731_(pos, block.m_49966_(), 3);
                playerFloatingBlocks.put(targetId, currentBlocks + 1);
                
                if (getDebugMode()) {
                    m_9236_().m_6907_().forEach(p -> p.m_213846_(Component.m_237113_(
                        String.format("Placed floating block at %d, %d, %d", x, y, z)
                    )));
                }
                break;
            }
        }
    }

    /**
     * Continues only when a player is within 32 blocks and f_19796_.m_188501_() is below 0.5. It
     * plays one of four sounds at a random spot up to 8 blocks off horizontally and 4 vertically,
     * at volume 0.15 and pitch 0.5 to 0.7. A quieter SoundEvents.f_12442_ follows at pitch 0.1 to
     * 0.2.
     */
    public void tryPlayAbruptSound() {
        // Identify nearest player
        Player target = m_9236_().m_45930_(this, 32);
        if (target == null || this.f_19796_.m_188501_() >= 0.5f) {
            return;
        }

        // Get a random position near the player
        double x = target.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 16;
        double y = target.m_20186_() + (this.f_19796_.m_188500_() - 0.5) * 8;
        double z = target.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 16;

        // Randomly choose between different abrupt sounds
        SoundEvent[] sounds = {
            SoundEvents.f_12503_,
            SoundEvents.f_12598_,
            SoundEvents.f_12423_,
            SoundEvents.f_11837_
        };
        
        SoundEvent sound = sounds[this.f_19796_.m_188503_(sounds.length)];
        m_9236_().m_6263_(null, x, y, z, sound, SoundSource.HOSTILE, 0.15F, 0.5F + this.f_19796_.m_188501_() * 0.2F);
        
        // Add a subtle, low-pitched sound under it
        m_9236_().m_6263_(null, x, y, z, SoundEvents.f_12442_, SoundSource.HOSTILE, 0.05F, 0.1F + this.f_19796_.m_188501_() * 0.1F);
    }

    /**
     * Ignores its argument and always returns STALK_RANGE. It is protected, so
     * StalkAndAttackGoal's two calls pick up any subclass override.
     */
    protected int getCurrentStalkRange(Player target) {
        // Always stalk within 30 blocks
        return STALK_RANGE;
    }

    protected void applyProximityEffects() {
        // Proximity effects and sounds are disabled
    }

    /**
     * The first query for a player stores the current time, so a new player starts at 0. After
     * that, the ratio of elapsed time to Config.TIME_UNTIL_FULL_AGGRESSION grows and is capped at
     * 1. Example: a limit of 48000 with 12000 elapsed gives 0.25, and 60000 elapsed gives 1.
     */
    protected float getAggressionMultiplier(Player target) {
        if (target == null) return 0.0F;
        
        UUID playerId = target.m_20148_();
        
        // Get how long this player has been seeing this stalker
        long firstSeen = playerFirstSeenTime.computeIfAbsent(playerId, k -> 
            target.m_9236_().m_46467_());
        
        long playerTime = target.m_9236_().m_46467_() - firstSeen;
        
        // Higher chance to attack if player has seen stalker for longer
        return Math.min(1.0F, (float)playerTime / Config.TIME_UNTIL_FULL_AGGRESSION.get());
    }

    /**
     * Requires air at pos and a block passing m_280296_ directly beneath it; nothing else about
     * the surroundings is checked.
     */
    protected boolean canPlaceFloatingBlock(BlockPos pos) {
        return this.m_9236_().m_8055_(pos).m_60795_() && 
               this.m_9236_().m_8055_(pos.m_7495_()).m_280296_();
    }

    /**
     * There is no chance roll: every call with a player within 32 blocks plays
     * SoundEvents.f_11689_ in the AMBIENT source at volume 0.25 and pitch 0.5 to 0.7. It plays at
     * a random spot up to 8 blocks away horizontally and 4 vertically.
     */
    public void tryPlayNightSound() {
        // Find nearby player
        Player target = m_9236_().m_45930_(this, 32);
        if (target == null) return;
        
        // Get random position near player
        double x = target.m_20185_() + (RANDOM.nextDouble() - 0.5) * 16;
        double y = target.m_20186_() + (RANDOM.nextDouble() - 0.5) * 8;
        double z = target.m_20189_() + (RANDOM.nextDouble() - 0.5) * 16;
        
        // Volume and low pitch
        float baseVolume = 0.25F;
        float pitch = 0.5f + RANDOM.nextFloat() * 0.2f;
        
        m_9236_().m_6263_(
            null,
            x, y, z,
            SoundEvents.f_11689_.m_203334_(),
            SoundSource.AMBIENT,
            baseVolume,
            pitch
        );
    }

    /**
     * Scans the box from (−10, −3, −10) to (10, 3, 10) around the nearest player within 10 blocks.
     * Only the first Blocks.f_50081_ found is replaced with the default state of Blocks.f_50139_,
     * with one sound played there. The debug message is sent only when no such block was found.
     */
    public void tryReplaceTorch() {
        Player target = m_9236_().m_45930_(this, TORCH_REPLACE_RANGE);
        if (target == null) return;

        BlockPos playerPos = target.m_20183_();
        boolean replaced = false;
        
        for (BlockPos pos : BlockPos.m_121940_(
                playerPos.m_7918_(-TORCH_REPLACE_RANGE, -3, -TORCH_REPLACE_RANGE),
                playerPos.m_7918_(TORCH_REPLACE_RANGE, 3, TORCH_REPLACE_RANGE))) {
            
            BlockState state = m_9236_().m_8055_(pos);
            if (state.m_60713_(Blocks.f_50081_)) {
                m_9236_().m_7731_(pos, Blocks.f_50139_.m_49966_(), 3);
                m_9236_().m_5594_(null, pos, SoundEvents.f_12404_, SoundSource.BLOCKS, 0.2F, 0.8F + RANDOM.nextFloat() * 0.2F);
                replaced = true;
                break;
            }
        }
        
        if (!replaced && getDebugMode()) {
            m_9236_().m_6907_().forEach(p -> p.m_213846_(Component.m_237113_("Failed to replace torch: No suitable torch found")));
        }
    }
}
