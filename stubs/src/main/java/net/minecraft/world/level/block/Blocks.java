// Stand-in for Minecraft's Blocks, not the game: the blocks the mod and the stand-in name, by their vanilla names.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

public class Blocks {
    /**
     * A lookup by name that Minecraft's Blocks does not have; the game finds blocks through its
     * block registry.
     */
    public static final Map<String, Block> BY_NAME = new HashMap<>();
    public static final Block f_50487_ = register("acacia_door");
    public static final Block f_50016_ = register("air");
    public static final Block f_50571_ = register("bamboo");
    public static final Block f_50485_ = register("birch_door");
    public static final Block f_50215_ = register("black_stained_glass");
    public static final Block f_50371_ = register("black_stained_glass_pane");
    public static final Block f_50211_ = register("blue_stained_glass");
    public static final Block f_50367_ = register("blue_stained_glass_pane");
    public static final Block f_50212_ = register("brown_stained_glass");
    public static final Block f_50368_ = register("brown_stained_glass_pane");
    public static final Block f_50546_ = register("coarse_dirt");
    public static final Block f_50652_ = register("cobblestone");
    public static final Block f_50671_ = register("crimson_door");
    public static final Block f_50209_ = register("cyan_stained_glass");
    public static final Block f_50365_ = register("cyan_stained_glass_pane");
    public static final Block f_50488_ = register("dark_oak_door");
    public static final Block f_50493_ = register("dirt");
    public static final Block f_152481_ = register("dirt_path");
    public static final Block f_50058_ = register("glass");
    public static final Block f_50185_ = register("glass_pane");
    public static final Block f_50440_ = register("grass_block");
    public static final Block f_49994_ = register("gravel");
    public static final Block f_50207_ = register("gray_stained_glass");
    public static final Block f_50363_ = register("gray_stained_glass_pane");
    public static final Block f_50213_ = register("green_stained_glass");
    public static final Block f_50369_ = register("green_stained_glass_pane");
    public static final Block f_50486_ = register("jungle_door");
    public static final Block f_49991_ = register("lava");
    public static final Block f_50203_ = register("light_blue_stained_glass");
    public static final Block f_50306_ = register("light_blue_stained_glass_pane");
    public static final Block f_50208_ = register("light_gray_stained_glass");
    public static final Block f_50364_ = register("light_gray_stained_glass_pane");
    public static final Block f_50205_ = register("lime_stained_glass");
    public static final Block f_50361_ = register("lime_stained_glass_pane");
    public static final Block f_50202_ = register("magenta_stained_glass");
    public static final Block f_50305_ = register("magenta_stained_glass_pane");
    public static final Block f_50154_ = register("oak_door");
    public static final Block f_50705_ = register("oak_planks");
    public static final Block f_50148_ = register("orange_stained_glass");
    public static final Block f_50304_ = register("orange_stained_glass_pane");
    public static final Block f_50206_ = register("pink_stained_glass");
    public static final Block f_50362_ = register("pink_stained_glass_pane");
    public static final Block f_152499_ = register("powder_snow");
    public static final Block f_50210_ = register("purple_stained_glass");
    public static final Block f_50366_ = register("purple_stained_glass_pane");
    public static final Block f_49993_ = register("red_sand");
    public static final Block f_50214_ = register("red_stained_glass");
    public static final Block f_50370_ = register("red_stained_glass_pane");
    public static final Block f_152549_ = register("rooted_dirt");
    public static final Block f_49992_ = register("sand");
    public static final Block f_50125_ = register("snow");
    public static final Block f_50127_ = register("snow_block");
    public static final Block f_50139_ = register("soul_torch");
    public static final Block f_50484_ = register("spruce_door");
    public static final Block f_50069_ = register("stone");
    public static final Block f_50130_ = register("sugar_cane");
    public static final Block f_152498_ = register("tinted_glass");
    public static final Block f_50081_ = register("torch");
    public static final Block f_50082_ = register("wall_torch");
    public static final Block f_50672_ = register("warped_door");
    public static final Block f_49990_ = register("water");
    public static final Block f_50147_ = register("white_stained_glass");
    public static final Block f_50303_ = register("white_stained_glass_pane");
    public static final Block f_50204_ = register("yellow_stained_glass");
    public static final Block f_50307_ = register("yellow_stained_glass_pane");

    /**
     * Makes a bare block that carries only its name, unlike Minecraft, where each block is built
     * with its own properties such as hardness, light and sound.
     */
    private static Block register(String name) {
        Block block = new Block(name);
        BY_NAME.put(name, block);
        return block;
    }
}
