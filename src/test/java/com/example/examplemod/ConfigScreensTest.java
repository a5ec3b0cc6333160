/*
 * Drives the config screens by simulated clicks and slider moves and checks that each screen
 * writes its Config value and returns to the main screen.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.example.examplemod.config.ErrorConfigScreen;
import com.example.examplemod.config.HorrorEventsConfigScreen;
import com.example.examplemod.config.MainConfigScreen;
import com.example.examplemod.config.StalkerConfigScreen;

import standin.Server;

class ConfigScreensTest {
    @Test
    void configScreensSetTheirConfigValues() {
        Server world = TestWorld.create();
        // Starting from false makes the toggle on button 0 show up as a change.
        Config.DEBUG_MODE.set(false);

        // opened through the registered factory, as the mod list's Config button does
        world.run("config");
        assertInstanceOf(MainConfigScreen.class, world.minecraft.screen);
        world.run("click 0");
        assertTrue(Config.DEBUG_MODE.get());

        world.run("click 1");
        assertInstanceOf(ErrorConfigScreen.class, world.minecraft.screen);
        world.run("slide 0 0.05");
        // The error chance slider is in percent: 0.05 becomes 0.0005.
        assertEquals(0.0005, Config.ERROR_CHANCE.get(), 1e-9);
        world.run("slide 1 2");
        // The delay slider scales by 1200: 2 becomes 2400 ticks.
        assertEquals(2400, Config.MIN_ERROR_DELAY.get());
        world.run("click 3");
        assertInstanceOf(MainConfigScreen.class, world.minecraft.screen);

        world.run("click 2");
        assertInstanceOf(StalkerConfigScreen.class, world.minecraft.screen);
        world.run("slide 4 5");
        assertEquals(5.0, Config.STALKER_ATTACK_DAMAGE.get(), 1e-9);
        // Config is shared static state, so the damage is set back for later tests.
        Config.STALKER_ATTACK_DAMAGE.set(3.0);
        world.run("click 5");
        assertInstanceOf(MainConfigScreen.class, world.minecraft.screen);

        world.run("click 3");
        assertInstanceOf(HorrorEventsConfigScreen.class, world.minecraft.screen);
        world.run("slide 2 0.5");
        // Also percent: 0.5 becomes 0.005.
        assertEquals(0.005, Config.LIGHT_FLICKER_CHANCE.get(), 1e-9);
        world.run("click 3");

        world.run("click 4");
        // Button 4 on the main screen closes it, leaving no screen open.
        assertNull(world.minecraft.screen);
    }
}
