/*
 * Defines the mod's common settings. A static initializer walks one shared builder through three
 * pushed sections (debug, stalker, horror events). It defines each bounded value and keeps its
 * handle in a static field, then builds SPEC from the builder. register() hands SPEC to the mod
 * loading context under a fixed file name, and the static block has always run before it, since
 * register lives in this class. Other classes read settings through the handle fields; for
 * example, DEBUG_MODE gates the debug command tree.
 */
package com.example.examplemod;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

public class Config {
    /**
     * Shared builder used during static initialization; each push must be matched by a pop before
     * build, or later keys would nest under the wrong section.
     */
    public static ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    /**
     * Null until the static block finishes; built once from BUILDER after all three sections are
     * defined and popped.
     */
    public static ForgeConfigSpec SPEC;

    // debug settings
    public static ForgeConfigSpec.BooleanValue DEBUG_MODE;

    // stalker settings
    public static ForgeConfigSpec.DoubleValue STALKER_BASE_ATTACK_CHANCE;
    /**
     * A probability in 0.0 to 1.0, like the base chance above it.
     */
    public static ForgeConfigSpec.DoubleValue STALKER_MAX_ATTACK_CHANCE;
    public static ForgeConfigSpec.IntValue STALKER_MIN_ATTACK_TIME;
    public static ForgeConfigSpec.IntValue STALKER_MAX_ATTACK_TIME;
    public static ForgeConfigSpec.DoubleValue STALKER_MOVEMENT_SPEED;
    public static ForgeConfigSpec.DoubleValue STALKER_ATTACK_SPEED;
    public static ForgeConfigSpec.DoubleValue STALKER_ATTACK_DAMAGE;
    public static ForgeConfigSpec.IntValue TIME_UNTIL_FULL_AGGRESSION; // in ticks

    // ambient effects
    public static ForgeConfigSpec.DoubleValue AMBIENT_SOUND_CHANCE;
    public static ForgeConfigSpec.DoubleValue STRUCTURE_SPAWN_CHANCE;
    public static ForgeConfigSpec.DoubleValue LIGHT_FLICKER_CHANCE;
    /**
     * Both delay bounds share the 1200 to 24000 tick range, which is 1 to 20 minutes at 20 ticks
     * per second; the defaults 6000 and 12000 are 5 and 10 minutes.
     */
    public static ForgeConfigSpec.IntValue MIN_ERROR_DELAY;
    public static ForgeConfigSpec.IntValue MAX_ERROR_DELAY;
    public static ForgeConfigSpec.DoubleValue ERROR_CHANCE;

    static {
        // debug settings
        BUILDER.push("Debug Settings");
        
        DEBUG_MODE = BUILDER
                .comment("Enable debug mode for additional logging and testing features")
                .define("debugMode", false);
        
        // Closes the debug section, so the stalker keys below start a sibling section rather than
        // a nested one.
        BUILDER.pop();

        // stalker settings
        BUILDER.push("Stalker Configuration");
        
        STALKER_BASE_ATTACK_CHANCE = BUILDER
                .comment("Base chance for the Stalker to attack when spotted (default: 0.3)")
                .defineInRange("baseAttackChance", 0.3, 0.0, 1.0);
                
        STALKER_MAX_ATTACK_CHANCE = BUILDER
                .comment("Maximum chance for the Stalker to attack when spotted (default: 0.7)")
                .defineInRange("maxAttackChance", 0.7, 0.0, 1.0);
                
        // At 20 ticks per second the 20 to 1200 range allows 1 second up to 1 minute; the default
        // 300 is 15 seconds.
        STALKER_MIN_ATTACK_TIME = BUILDER
                .comment("Minimum duration of a Stalker attack in ticks (20 ticks = 1 second, default: 300)")
                .defineInRange("minAttackTime", 300, 20, 1200);
                
        STALKER_MAX_ATTACK_TIME = BUILDER
                .comment("Maximum duration of a Stalker attack in ticks (20 ticks = 1 second, default: 400)")
                .defineInRange("maxAttackTime", 400, 20, 1200);
                
        STALKER_MOVEMENT_SPEED = BUILDER
                .comment("Base movement speed of the Stalker (default: 0.7)")
                .defineInRange("movementSpeed", 0.7, 0.1, 2.0);
                
        STALKER_ATTACK_SPEED = BUILDER
                .comment("Movement speed of the Stalker during attacks (default: 0.9)")
                .defineInRange("attackSpeed", 0.9, 0.1, 2.0);
                
        STALKER_ATTACK_DAMAGE = BUILDER
                .comment("Base attack damage of the Stalker (default: 3.0)")
                .defineInRange("attackDamage", 3.0, 1.0, 20.0);

        // The default of 48000 ticks is 40 minutes at 20 ticks per second; the range spans 1
        // minute (1200) to 1 hour (72000).
        TIME_UNTIL_FULL_AGGRESSION = BUILDER
                .comment("Time in ticks until Stalker reaches maximum aggression (default: 48000)")
                .defineInRange("timeUntilFullAggression", 48000, 1200, 72000);
        
        BUILDER.pop();

        // horror event settings
        BUILDER.push("Horror Event Configuration");
        
        // These are probabilities, so a default of 0.001 is a one-in-a-thousand chance each time
        // it is tested.
        AMBIENT_SOUND_CHANCE = BUILDER
                .comment("Chance for ambient sounds to play (default: 0.001)")
                .defineInRange("ambientSoundChance", 0.001, 0.0, 1.0);
                
        STRUCTURE_SPAWN_CHANCE = BUILDER
                .comment("Chance for horror structures to spawn (default: 0.0008)")
                .defineInRange("structureSpawnChance", 0.0008, 0.0, 1.0);
                
        LIGHT_FLICKER_CHANCE = BUILDER
                .comment("Chance for lights to flicker (default: 0.005)")
                .defineInRange("lightFlickerChance", 0.005, 0.0, 1.0);
                
        MIN_ERROR_DELAY = BUILDER
                .comment("Minimum delay between fake errors in ticks (default: 6000)")
                .defineInRange("minErrorDelay", 6000, 1200, 24000);
                
        MAX_ERROR_DELAY = BUILDER
                .comment("Maximum delay between fake errors in ticks (default: 12000)")
                .defineInRange("maxErrorDelay", 12000, 1200, 24000);
                
        ERROR_CHANCE = BUILDER
                .comment("Chance for fake errors to appear (default: 0.0002)")
                .defineInRange("errorChance", 0.0002, 0.0, 1.0);
        
        // Must pop before build so every section is closed.
        BUILDER.pop();

        // Must stay after the last pop; keys defined after build would not be part of SPEC.
        SPEC = BUILDER.build();
    }

    public static void register() {
        // Registers SPEC as a COMMON config with the explicit file name lurkingdepths.toml; SPEC
        // is already built because the static block runs before this method can be called.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, SPEC, "lurkingdepths.toml");
    }
}
