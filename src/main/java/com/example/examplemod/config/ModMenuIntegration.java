package com.example.examplemod.config;

import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;

public class ModMenuIntegration {
    // Opens the mod's settings from the "Config" button of Forge's mod list
    public static void registerConfigScreen() {
        ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
            () -> new ConfigScreenHandler.ConfigScreenFactory((minecraft, parent) -> MainConfigScreen.create(parent, minecraft)));
    }
}
