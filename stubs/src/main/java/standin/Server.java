// The stand-in host, not the game: loads a mod as Forge does, makes a flat world with one player and reads console lines.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.gui.widget.ForgeSlider;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class Server extends MinecraftServer {
    private static boolean loaded;
    public final Level level = new Level(this);
    public final ServerPlayer player = new ServerPlayer(level, "Player");
    public final Minecraft minecraft = new Minecraft();
    public final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();

    // a new world with one player looking south; the mod must be loaded first
    public Server() {
        player.m_6034_(0.5, 64, 0.5);
        level.players.add(player);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
        System.out.println("World made: " + player + " at " + player.m_20182_() + ", commands " + commands.roots.keySet());
    }

    // loads the mod once, as Forge does
    public static void load(Class<?> modClass) throws ReflectiveOperationException, IOException {
        if (loaded) {
            return;
        }
        String modId = modClass.getAnnotation(Mod.class).value();
        if (!modIds().contains(modId)) {
            throw new IllegalStateException("Mod " + modId + " is not in META-INF/mods.toml");
        }
        InputStream lang = Server.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json");
        // only the en_us file is loaded, unlike the game, which loads the language picked in its
        // settings.
        if (lang != null) {
            JsonParser.parseReader(new InputStreamReader(lang, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()
                .forEach(entry -> Component.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
        }
        IEventBus modBus = new EventBus();
        FMLJavaModLoadingContext.get().modEventBus = modBus;
        modClass.getDeclaredConstructor().newInstance();
        modBus.post(new RegisterEvent());
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new FMLCommonSetupEvent());
        // client setup always follows common setup on the same bus, as on a physical client; a
        // dedicated server would not post it.
        modBus.post(new FMLClientSetupEvent());
        loaded = true;

        System.out.println("Loaded " + modId);
        System.out.println("Entity types: " + ForgeRegistries.ENTITY_TYPES.entries.keySet());
        System.out.println("Sounds: " + ForgeRegistries.SOUND_EVENTS.entries.keySet());
        EntityAttributeCreationEvent.SUPPLIERS.forEach((type, supplier) -> System.out.println("Attributes of " + type + ": " + supplier.values));
        ModLoadingContext.get().configs.forEach(config -> System.out.println("Config " + config.type() + " " + config.fileName()));
        ModLoadingContext.get().extensionPoints.keySet().forEach(point -> System.out.println("Extension point " + point.getSimpleName()));
        EntityRenderers.PROVIDERS.forEach((type, provider) -> {
            ResourceLocation texture = provider.create(new EntityRendererProvider.Context()).m_5478_(null);
            boolean found = Server.class.getResource("/assets/" + texture.namespace() + "/" + texture.path()) != null;
            System.out.println("Renderer of " + type + ": texture " + texture + (found ? " (found)" : " (missing)"));
        });
    }

    // the modId of each [[mods]] entry
    private static List<String> modIds() throws IOException {
        List<String> ids = new ArrayList<>();
        InputStream toml = Server.class.getResourceAsStream("/META-INF/mods.toml");
        String section = "";
        for (String line : toml == null ? new String[0] : new String(toml.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
            line = line.trim();
            if (line.startsWith("[")) {
                section = line;
            } else if (section.equals("[[mods]]") && line.matches("modId\\s*=.*")) {
                ids.add(line.replaceAll("modId\\s*=\\s*\"(.*)\".*", "$1"));
            }
        }
        return ids;
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.time++;
            for (Entity entity : new ArrayList<>(level.entities)) {
                if (!entity.m_213877_()) {
                    entity.f_19797_++;
                    entity.m_8119_();
                }
            }
            for (ServerPlayer each : new ArrayList<>(level.players)) {
                // both phases fire back to back with no player update between them, unlike the
                // game, where they wrap the player's own tick.
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, each));
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, each));
            }
        }
        level.entities.forEach(entity -> System.out.println(entity + " at " + entity.m_20182_()));
    }

    // one console line
    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        switch (words[0]) {
            case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
            case "look" -> player.lookAt(new Vec3(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3])));
            case "setblock" -> level.m_7731_(new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])),
                Blocks.BY_NAME.get(words[4]).m_49966_(), 3);
            case "config" -> minecraft.m_91152_(((ConfigScreenHandler.ConfigScreenFactory) ModLoadingContext.get().extensionPoints
                .get(ConfigScreenHandler.ConfigScreenFactory.class).get()).screenFunction().apply(minecraft, null));
            case "click" -> ((AbstractButton) minecraft.screen.widgets.get(Integer.parseInt(words[1]))).m_5691_();
            case "slide" -> ((ForgeSlider) minecraft.screen.widgets.get(Integer.parseInt(words[1]))).setValue(Double.parseDouble(words[2]));
            default -> {
                try {
                    commands.execute(line.trim().replaceFirst("^/", ""), new CommandSourceStack(player));
                } catch (CommandSyntaxException e) {
                    System.out.println(e.getMessage());
                }
            }
        }
        if (List.of("config", "click", "slide").contains(words[0])) {
            printScreen();
        }
    }

    private void printScreen() {
        Screen screen = minecraft.screen;
        if (screen == null) {
            System.out.println("Screen closed");
            return;
        }
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0);
        graphics.text.forEach(System.out::println);
        for (int i = 0; i < screen.widgets.size(); i++) {
            System.out.println("[" + i + "] " + screen.widgets.get(i).m_6035_().getString());
        }
    }

    public static void main(String[] args) throws Exception {
        load(Class.forName(args[0]));
        Server server = new Server();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) {
                System.out.println("> " + line);
                try {
                    server.run(line);
                } catch (RuntimeException e) {
                    System.out.println("Can't do " + line + ": " + e);
                }
            }
        }
    }
}
