package se.pelnetra.procosmetics.util;

import org.bukkit.block.BlockFace;

public class BlockFaceUtil {

    private static final BlockFace[] faces = {BlockFace.NORTH, BlockFace.EAST, BlockFace.SOUTH, BlockFace.WEST};

    /**
     * @param yaw A yaw in degrees
     * @return The horizontal face opposite to the look direction of the yaw (yaw 0 looks south and
     * gives north)
     */
    public static BlockFace fromYaw(float yaw) {
        return faces[Math.round(yaw / 90F) & 3];
    }
}
