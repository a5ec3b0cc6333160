/*
 * Tests call create for each world, wrap calls in output to get the printed text, parse that text
 * with sounds, and call quietAmbience to silence random effects; all four are static and keep no
 * state of their own.
 */
package com.example.examplemod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.world.phys.Vec3;
import standin.Server;

// Boots the mod once through the start's own code, makes fresh worlds and reads what they print
final class TestWorld {
    static Server create() {
        try {
            Server.load(ExperimentMod.class);
        } catch (ReflectiveOperationException | IOException e) {
            // Wraps the checked failures so callers need not declare them.
            throw new IllegalStateException(e);
        }
        return new Server();
    }

    static String output(Runnable action) {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Written and read as UTF-8 so § formatting codes survive.
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            // Restored in finally so a failing action cannot leave System.out captured for later
            // tests.
            System.setOut(console);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    // where each printed sound whose id matches was played
    static List<Vec3> sounds(String output, String idPattern) {
        // Coordinates may be negative or fractional, as in "sound lurkingdepths:cave_ambience at
        // (-1.5, 64.0, 2.0)".
        Matcher sound = Pattern.compile("sound (" + idPattern + ") at \\(([-\\d.]+), ([-\\d.]+), ([-\\d.]+)\\)").matcher(output);
        List<Vec3> positions = new ArrayList<>();
        while (sound.find()) {
            positions.add(new Vec3(Double.parseDouble(sound.group(2)), Double.parseDouble(sound.group(3)), Double.parseDouble(sound.group(4))));
        }
        return positions;
    }

    static void quietAmbience() {
        Config.AMBIENT_SOUND_CHANCE.set(0.0);
        Config.STRUCTURE_SPAWN_CHANCE.set(0.0);
        Config.LIGHT_FLICKER_CHANCE.set(0.0);
        Config.ERROR_CHANCE.set(0.0);
    }
}
