// Stand-in for Minecraft's Mth, not the game.
package net.minecraft.util;

public class Mth {
    public static float m_14036_(float value, float min, float max) {
        return Math.min(max, Math.max(min, value));
    }

    public static int m_14107_(double value) {
        return (int) Math.floor(value);
    }

    public static float m_14179_(float delta, float start, float end) {
        return start + delta * (end - start);
    }
}
