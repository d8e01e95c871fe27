package se.pelnetra.procosmetics.util;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Directional;
import org.bukkit.material.MaterialData;

/**
 * Changes blocks while keeping or setting their direction.
 */
public class BlockUtil {

    /**
     * Changes the block's material, keeping the direction it faces
     *
     * @param block    The block
     * @param material The new material
     * @param data     The new block data, or null for the material's default data
     */
    public static void replaceBlock(Block block, Material material, BlockData data) {
        BlockData oldData = block.getBlockData();
        BlockData newData = data != null ? data : material.createBlockData();
        if (oldData instanceof Directional && newData instanceof Directional) {
            ((Directional) newData).setFacing(((Directional) oldData).getFacing());
        }
        block.setBlockData(newData);
    }

    /**
     * Sets the legacy data value of the block (servers before 1.13)
     */
    public static void orientBlock(Block block, int data) {
        BlockState state = block.getState();
        state.setData(new MaterialData(block.getType(), (byte) data));
        state.update(true);
    }

    /**
     * Turns a directional block to the face
     */
    public static void setBlockFacing(Block block, BlockFace face) {
        BlockData data = block.getBlockData();
        if (data instanceof Directional) {
            ((Directional) data).setFacing(face);
            block.setBlockData(data);
        }
    }
}
