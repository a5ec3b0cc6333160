// Stand-in for Minecraft's GuiGraphics, not the game: keeps the text drawn so the host can print it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public final List<String> text = new ArrayList<>();

    public void m_280653_(Font font, Component message, int x, int y, int color) {
        text.add(message.getString());
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
    }
}
