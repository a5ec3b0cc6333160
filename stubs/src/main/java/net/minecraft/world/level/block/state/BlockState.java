// Stand-in for Minecraft's BlockState, not the game: solid but for air, torches, snow layers and liquids.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block m_60734_() {
        return block;
    }

    public SoundType m_60827_() {
        // break sound named after the block itself, unlike the game's shared material sounds.
        return new SoundType(SoundEvent.m_262824_(new ResourceLocation("minecraft", "block." + block.name + ".break")));
    }

    public boolean m_60795_() {
        return block == Blocks.f_50016_;
    }

    /**
     * arguments ignored; the game tests that face's shape.
     */
    public boolean m_60783_(Level level, BlockPos pos, Direction direction) {
        return m_280296_();
    }

    public boolean m_60713_(Block other) {
        return block == other;
    }

    public boolean m_280296_() {
        return switch (block.name) {
            case "air", "torch", "wall_torch", "soul_torch", "snow", "water", "lava" -> false;
            default -> true;
        };
    }

    @Override
    public String toString() {
        return block.name;
    }
}
