/*
 * Shows a block as a different material to nearby players without changing the world, then resends
 * the real block data. sendFakeBlock marks the block through EntityUtils and restoreBlock unmarks
 * it, so the two are called as a pair.
 */
package se.pelnetra.procosmetics.util;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;

public class FakeBlockSender extends BlockChanger {

    private static int delay;

    static {
        // The delay is 0 at class load, so checkDelay returns 116, setDelay(14) is skipped, and
        // the delay stays 0.
        if (checkDelay() == 0) {
            setDelay(14);
        }
    }

    public FakeBlockSender(ProCosmetics pl) {
        super(pl);
    }

    @Override
    public void sendFakeBlock(Block block, ItemStack item) {
        Location location = block.getLocation();
        EntityUtils.markBlock(block);
        int delay = getDelay();
        BlockData blockData = item.getType().createBlockData();

        for (Player player : block.getWorld().getPlayers()) {
            // 4096 is 64 squared, so only players within 64 blocks receive the fake block.
            if (player.getLocation().distanceSquared(location) < 4096.0D) {
                player.sendBlockChange(location, blockData);
            }

            // While the delay is 0, every player in the world is checked.
            if (delay != 0)
                break;
        }
    }

    @Override
    public void restoreBlock(Block block) {
        int delay = getDelay();
        Location location = block.getLocation();
        BlockData blockData = block.getBlockData();

        // Sends to every player in the world with no distance check, using the block's current
        // data.
        for(Player player : block.getWorld().getPlayers()) {
            player.sendBlockChange(location, blockData);
            // With a nonzero delay, the method returns after the first player and the block is
            // never unmarked.
            if (delay != 0) {
                return;
            }

            if (delay != 0) {
                break;
            }
        }

        EntityUtils.unmarkBlock(block);
    }

    public static void setDelay(int delay) {
        FakeBlockSender.delay = delay;
    }

    public static int getDelay() {
        return delay;
    }

    public static int checkDelay() {
        return getDelay() == 0 ? 116 : 0;
    }
}
