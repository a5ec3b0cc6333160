/*
 * Entry point for the mod. It queues one hostile entity type and five sound events in deferred
 * registers, then connects config, lifecycle, attribute and command listeners. The constructor
 * attaches the registers to the mod event bus, and the listeners that fire later read the entity
 * through its registry object. Common setup adds command and per-player tick listeners to the
 * game-wide Forge bus. Client setup runs only on the physical client and binds the renderer and
 * config screen.
 */
package com.example.examplemod;

import com.example.examplemod.client.StalkerRenderer;
import com.example.examplemod.config.ModMenuIntegration;
import com.mojang.logging.LogUtils;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

@Mod(ExperimentMod.MODID)
public class ExperimentMod
{
    public static final String MODID = "lurkingdepths";
    private static final Logger LOGGER = LogUtils.getLogger();

    // entity registration
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MODID);
    /**
     * The builder lambda runs only when the register processes it on the mod bus, so the entity
     * ends up with the id lurkingdepths:stalker.
     */
    public static final RegistryObject<EntityType<StalkerEntity>> STALKER_ENTITY = ENTITIES.register("stalker", 
        () -> EntityType.Builder.m_20704_(StalkerEntity::new, MobCategory.MONSTER)
            .m_20699_(0.6f, 1.8f)
            .m_20712_(MODID + ":stalker"));

    // sound registration
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, MODID);
    /**
     * The registry name and the ResourceLocation path are the same, so the registry key matches
     * the sound id, for example lurkingdepths:fake_animal_sounds.
     */
    public static final RegistryObject<SoundEvent> FAKE_ANIMAL_SOUNDS = SOUND_EVENTS.register("fake_animal_sounds",
        () -> SoundEvent.m_262824_(new ResourceLocation(MODID, "fake_animal_sounds")));
    
    public static final RegistryObject<SoundEvent> CAVE_AMBIENCE = SOUND_EVENTS.register("cave_ambience",
        () -> SoundEvent.m_262824_(new ResourceLocation(MODID, "cave_ambience")));
    
    public static final RegistryObject<SoundEvent> CORRUPTED_MUSIC = SOUND_EVENTS.register("corrupted_music",
        () -> SoundEvent.m_262824_(new ResourceLocation(MODID, "corrupted_music")));

    public static final RegistryObject<SoundEvent> HORROR_SOUND1 = SOUND_EVENTS.register("horror_sound1",
        () -> SoundEvent.m_262824_(new ResourceLocation(MODID, "horror_sound1")));

    public static final RegistryObject<SoundEvent> HORROR_SOUND2 = SOUND_EVENTS.register("horror_sound2",
        () -> SoundEvent.m_262824_(new ResourceLocation(MODID, "horror_sound2")));

    public ExperimentMod()
    {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // register entities and sounds
        ENTITIES.register(modEventBus);
        // Both registers must be attached in the constructor, before the mod bus fires its
        // registry events, or their entries are never created.
        SOUND_EVENTS.register(modEventBus);

        // register config
        Config.register();

        modEventBus.addListener(this::setup);
        modEventBus.addListener(this::registerEntityAttributes);

        // The nested supplier keeps the client-only listener, and the renderer class it uses, from
        // loading on a dedicated server.
        DistExecutor.safeRunWhenOn(Dist.CLIENT, () -> () -> modEventBus.addListener(this::clientSetup));
    }

    private void setup(final FMLCommonSetupEvent event)
    {
        LOGGER.info("HORROR MOD INITIALIZATION");
        // Command and tick events are posted on the global Forge bus, not the mod bus, so these
        // listeners are added there.
        MinecraftForge.EVENT_BUS.addListener(ExperimentMod::onRegisterCommands);
        MinecraftForge.EVENT_BUS.addListener(AmbientHorrorHandler::onPlayerTick);
    }

    private void clientSetup(final FMLClientSetupEvent event) {
        // Work queued here runs on the main thread after the parallel setup phase finishes.
        event.enqueueWork(() -> {
            EntityRenderers.m_174036_(STALKER_ENTITY.get(), StalkerRenderer::new);
            ModMenuIntegration.registerConfigScreen();
        });
    }

    private void registerEntityAttributes(final EntityAttributeCreationEvent event) {
        // Each living entity type needs attributes registered here, and the builder is built into
        // a finished attribute set before it is stored.
        event.put(STALKER_ENTITY.get(), StalkerEntity.createAttributes().m_22265_());
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // This runs whenever the server builds its command tree, adding the debug commands to the
        // dispatcher each time.
        DebugCommands.register(event.getDispatcher());
        LOGGER.info("Registered horror mod debug commands");
    }
}
