// Stand-in for Minecraft's ServerAdvancementManager, not the game: reads an advancement's criteria from the classpath.
package net.minecraft.server;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonParser;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    /**
     * Reads the classpath JSON anew on each call, whereas the game looks up advancements it has
     * already loaded.
     */
    public Advancement m_136041_(ResourceLocation id) {
        InputStream in = getClass().getResourceAsStream("/data/" + id.namespace() + "/advancements/" + id.path() + ".json");
        if (in == null) {
            return null;
        }
        return new Advancement(id, JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
            .getAsJsonObject().getAsJsonObject("criteria").keySet());
    }
}
