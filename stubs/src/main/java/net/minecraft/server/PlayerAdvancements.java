// Stand-in for Minecraft's PlayerAdvancements, not the game: the criteria a player still lacks.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.server.level.ServerPlayer;

public class PlayerAdvancements {
    private final ServerPlayer player;
    private final Map<Advancement, AdvancementProgress> progress = new HashMap<>();

    public PlayerAdvancements(ServerPlayer player) {
        this.player = player;
    }

    public AdvancementProgress m_135996_(Advancement advancement) {
        return progress.computeIfAbsent(advancement, AdvancementProgress::new);
    }

    public boolean m_135988_(Advancement advancement, String criterion) {
        AdvancementProgress advancementProgress = m_135996_(advancement);
        if (!advancementProgress.remaining.remove(criterion)) {
            return false;
        }
        if (advancementProgress.m_8193_()) {
            // This stub only prints to standard output, unlike Minecraft, which announces the
            // advancement in chat and grants its rewards.
            System.out.println(player + " has made the advancement [" + advancement.id() + "]");
        }
        return true;
    }
}
