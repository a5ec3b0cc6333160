/*
 * Checks that loading the mod registers what the game would see: the Stalker entity type and its
 * attributes, five sound events, a common config file, the config screen factory and a renderer
 * whose texture exists. A second test checks that /horror commands exist only in debug mode.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import com.example.examplemod.client.StalkerRenderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Server;

class ModLoadTest {
    @Test
    void modLoadsAsTheGameLoadsIt() {
        Server world = TestWorld.create();

        // Built from the registered type, so its attributes are the ones the mod registered.
        StalkerEntity stalker = ExperimentMod.STALKER_ENTITY.get().m_20615_(world.level);
        // The Stalker must be the first entity type in the registry's entries.
        assertEquals("lurkingdepths:stalker", ForgeRegistries.ENTITY_TYPES.entries.keySet().iterator().next().toString());
        // The first attribute is fixed at 100; the other two must track Config.
        assertEquals(100.0, stalker.m_21133_(Attributes.f_22276_));
        assertEquals(Config.STALKER_MOVEMENT_SPEED.get(), stalker.m_21133_(Attributes.f_22279_));
        assertEquals(Config.STALKER_ATTACK_DAMAGE.get(), stalker.m_21133_(Attributes.f_22281_));

        Set<String> sounds = ForgeRegistries.SOUND_EVENTS.entries.keySet().stream().map(Object::toString).collect(Collectors.toSet());
        // Compared as sets, so registration order does not matter but an extra or missing sound
        // fails.
        assertEquals(Set.of("lurkingdepths:fake_animal_sounds", "lurkingdepths:cave_ambience", "lurkingdepths:corrupted_music",
            "lurkingdepths:horror_sound1", "lurkingdepths:horror_sound2"), sounds);

        assertTrue(ModLoadingContext.get().configs.stream()
            .anyMatch(config -> config.type().name().equals("COMMON") && config.fileName().equals("lurkingdepths.toml")));
        // Looked up by class key, the same key ModMenuIntegration registers under.
        assertNotNull(ModLoadingContext.get().extensionPoints.get(ConfigScreenHandler.ConfigScreenFactory.class));

        StalkerRenderer renderer = (StalkerRenderer) EntityRenderers.PROVIDERS.get(ExperimentMod.STALKER_ENTITY.get())
            .create(new EntityRendererProvider.Context());
        // The renderer's texture path must resolve to a file under assets/lurkingdepths on the
        // test classpath.
        String texture = renderer.m_5478_(stalker).path();
        assertNotNull(getClass().getResource("/assets/lurkingdepths/" + texture));
    }

    @Test
    void horrorCommandsWorkOnlyInDebugMode() {
        Server world = TestWorld.create();

        Config.DEBUG_MODE.set(false);
        String refused = TestWorld.output(() -> world.run("/horror spawn stalker"));
        // With debug off the command is not found at all, and nothing spawns.
        assertTrue(refused.contains("Unknown or incomplete command"));
        assertTrue(world.level.entities.isEmpty());

        Config.DEBUG_MODE.set(true);
        world.run("/horror spawn stalker");
        StalkerEntity stalker = assertInstanceOf(StalkerEntity.class, world.level.entities.get(0));
        // Compared as strings; it must spawn exactly at the player's position.
        assertEquals(world.player.m_20182_().toString(), stalker.m_20182_().toString());

        String sound = TestWorld.output(() -> world.run("/horror sound horror1"));
        assertEquals(1, TestWorld.sounds(sound, "lurkingdepths:horror_sound1").size());
    }
}
