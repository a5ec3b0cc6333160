// Stand-in for Minecraft's Direction, not the game.
package net.minecraft.core;

public enum Direction {
    UP
}
