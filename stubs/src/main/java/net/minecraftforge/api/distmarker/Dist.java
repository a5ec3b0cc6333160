// Stand-in for Forge's Dist, not Forge itself.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT
}
