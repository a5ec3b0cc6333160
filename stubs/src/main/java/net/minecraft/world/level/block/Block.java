// Stand-in for Minecraft's Block, not the game: a name and its one state.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public final String name;
    private final BlockState state = new BlockState(this);

    public Block(String name) {
        this.name = name;
    }

    public final BlockState m_49966_() {
        return state;
    }
}
