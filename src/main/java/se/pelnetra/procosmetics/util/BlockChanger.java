package se.pelnetra.procosmetics.util;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;

/**
 * Shows a temporary block in place of a real one and restores it.
 */
public abstract class BlockChanger {

    public BlockChanger(ProCosmetics plugin) {
    }

    public abstract void sendFakeBlock(Block block, ItemStack item);

    public abstract void restoreBlock(Block block);
}
