/*
 * Reads a Bukkit player's network channel, latency and profile by casting to the CraftBukkit
 * handle, and plays chest lid animations through the world's block action. Each cast assumes a
 * CraftBukkit player or world; any other implementation would throw ClassCastException. It also
 * holds a static string array, created on class load, that NMSEquipment.onPlayerNear checks.
 */
package se.pelnetra.procosmetics.v1_14;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import io.netty.channel.Channel;

import javax.annotation.Nonnull;

import net.minecraft.server.v1_14_R1.BlockPosition;
import net.minecraft.server.v1_14_R1.Blocks;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_14_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_14_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

import se.pelnetra.procosmetics.nms.AbstractNMSPlayer;

public class NMSPlayer extends AbstractNMSPlayer {

    private static String[] cachedStrings;

    @Override
    public Channel getChannel(@Nonnull Player player) {
        return ((CraftPlayer) player).getHandle().playerConnection.networkManager.channel;
    }

    @Override
    public int getPing(@Nonnull Player p) {    
        return ((CraftPlayer)p).getHandle().ping;
    }

    @Override
    public GameProfile getProfile(@Nonnull Player player) {
        return ((CraftPlayer) player).getHandle().getProfile();
    }

    @Override
    public String getPropertyValue(@Nonnull Property property) {
        return property.getValue();
    }

    @Override
    public void playChestAnimation(@Nonnull Block block, boolean open) {
        Location location = block.getLocation();
        BlockPosition blockPos = new BlockPosition(location.getBlockX(), location.getBlockY(),
                location.getBlockZ());
        // Only a CHEST maps to the chest block; every other type, a trapped chest included, is
        // sent as an ender chest. Action 1 then gets value 1 to open and 0 to close.
        net.minecraft.server.v1_14_R1.Block chestBlock = block.getType() == Material.CHEST ? Blocks.CHEST : Blocks.ENDER_CHEST;
        ((CraftWorld) location.getWorld()).getHandle().playBlockAction(blockPos, chestBlock, 1,
                open ? 1 : 0);
    }

    static {
        // At class load the field is still null, so this always installs a five-slot array of
        // nulls. A later setCachedStrings(null) would make onPlayerNear send slot packets to
        // non-owner viewers too.
        if (getCachedStrings() == null) {
            setCachedStrings(new String[5]);
        }
    }

    public static void setCachedStrings(String[] cachedStrings) {
        NMSPlayer.cachedStrings = cachedStrings;
    }

    public static String[] getCachedStrings() {
        return cachedStrings;
    }
}
