package se.pelnetra.procosmetics.util;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * The coloured items and blocks of the cosmetics.
 */
public enum DustColors {

    BONE_MEAL,
    COCOA_BEANS,
    GREEN_DYE,
    GREEN_TERRACOTTA,
    LAPIS_BLOCK,
    LAPIS_LAZULI,
    LIGHT_BLUE_WOOL,
    ORANGE_TERRACOTTA,
    PINK_WOOL,
    PURPLE_WOOL,
    RED_DYE,
    SNOWBALL,
    SUNFLOWER,
    TROPICAL_FISH,
    YELLOW_TERRACOTTA;

    /**
     * The coloured blocks, from which randomItem picks.
     */
    private static final DustColors[] blocks = {GREEN_TERRACOTTA, LAPIS_BLOCK, LIGHT_BLUE_WOOL, ORANGE_TERRACOTTA,
            PINK_WOOL, PURPLE_WOOL, YELLOW_TERRACOTTA};

    public ItemStack toItemStack() {
        return new ItemStack(Material.valueOf(name()));
    }

    /**
     * @return The item of a random coloured block
     */
    public static ItemStack randomItem() {
        return blocks[RandomUtil.random.nextInt(blocks.length)].toItemStack();
    }

    /**
     * @return The helmet of a seat stand
     */
    public static ItemStack getHelmetItem() {
        return new ItemStack(Material.SADDLE);
    }
}
