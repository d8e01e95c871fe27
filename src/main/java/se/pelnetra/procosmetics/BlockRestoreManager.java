package se.pelnetra.procosmetics;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.util.BlockChanger;
import se.pelnetra.procosmetics.util.FakeBlockSender;

/**
 * Shows blocks to the players near them for a while (the server-side block is not changed) and
 * restores them afterwards.
 */
public class BlockRestoreManager {

    private final ProCosmetics plugin;
    private final BlockChanger blockChanger;
    private final Set<Location> changedBlocks = new HashSet<>();

    public BlockRestoreManager(ProCosmetics plugin) {
        this.plugin = plugin;
        this.blockChanger = new FakeBlockSender(plugin);
    }

    /**
     * Shows the item's block in place of the block and restores the real one after the given
     * number of seconds. Changes nothing and returns false for air, for a block that is already
     * changed and, when solidOnly is set, for a block that is not solid.
     */
    public boolean setBlockTemporarily(Block block, ItemStack item, boolean solidOnly, long seconds) {
        Material type = block.getType();
        Location location = block.getLocation();

        if (type == Material.AIR || (solidOnly && !type.isSolid()) || !changedBlocks.add(location)) {
            return false;
        }

        blockChanger.sendFakeBlock(block, item);
        plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
            changedBlocks.remove(location);
            blockChanger.restoreBlock(block);
        }, seconds * 20L);
        return true;
    }
}
