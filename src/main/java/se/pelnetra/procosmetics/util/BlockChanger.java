package se.pelnetra.procosmetics.util;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;

/**
 * Shows a temporary block in place of a real one and restores it.
 */
public abstract class BlockChanger {

    protected final ProCosmetics plugin;

    public BlockChanger(ProCosmetics plugin) {
        this.plugin = plugin;
    }

    public abstract void sendFakeBlock(Block block, ItemStack item);

    public abstract void restoreBlock(Block block);
}
