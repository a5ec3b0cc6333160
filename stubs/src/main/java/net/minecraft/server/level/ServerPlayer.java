// Stand-in for Minecraft's ServerPlayer, not the game: prints the chat lines it is sent.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    private final PlayerAdvancements advancements = new PlayerAdvancements(this);

    public ServerPlayer(Level level, String name) {
        super(level, name);
    }

    public PlayerAdvancements m_8960_() {
        return advancements;
    }

    @Override
    public void m_213846_(Component message) {
        System.out.println("[chat to " + this + "] " + message.getString());
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        // actionBar is ignored here; Minecraft shows such messages above the hotbar, not in chat.
        m_213846_(message);
    }
}
