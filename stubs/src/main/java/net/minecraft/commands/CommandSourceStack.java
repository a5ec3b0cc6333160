// Stand-in for Minecraft's CommandSourceStack, not the game: a command run by a player.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;

    public CommandSourceStack(ServerPlayer player) {
        this.player = player;
    }

    public ServerPlayer m_230896_() {
        return player;
    }

    public void m_288197_(Supplier<Component> message, boolean broadcast) {
        player.m_213846_(message.get());
    }
}
