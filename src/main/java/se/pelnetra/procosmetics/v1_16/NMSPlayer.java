/*
 * Exposes version-bound internals of an online player: its network channel, ping and game profile.
 * It also plays a chest lid animation by sending a block action for a block. The class also holds
 * a static String array that other classes read through getStrings.
 */
package se.pelnetra.procosmetics.v1_16;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import io.netty.channel.Channel;

import javax.annotation.Nonnull;

import net.minecraft.server.v1_16_R3.BlockPosition;
import net.minecraft.server.v1_16_R3.Blocks;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_16_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

import se.pelnetra.procosmetics.nms.AbstractNMSPlayer;

public class NMSPlayer extends AbstractNMSPlayer {

    private static String[] strings;

    static {
        if (getStrings() == null) {
            setStrings(new String[1]);
        }
    }

    public static void setStrings(final String[] strings) {
        NMSPlayer.strings = strings;
    }

    public static String[] getStrings() {
        return strings;
    }

    @Override
    public Channel getChannel(@Nonnull final Player player) {
        // Reaches through the server player handle and its connection to the underlying Netty
        // channel.
        return ((CraftPlayer) player).getHandle().playerConnection.networkManager.channel;
    }

    @Override
    public int getPing(@Nonnull final Player player) {
        return player.getPing();
    }

    @Override
    public GameProfile getProfile(@Nonnull final Player player) {
        return ((CraftPlayer) player).getHandle().getProfile();
    }

    @Override
    public String getPropertyValue(@Nonnull final Property property) {
        return property.getValue();
    }

    @Override
    public void playChestAnimation(@Nonnull final Block block, final boolean opened) {
        final Location location = block.getLocation();
        // The block action needs whole block coordinates, so the location is truncated to its
        // block X, Y and Z.
        final BlockPosition blockPosition = new BlockPosition(location.getBlockX(), location.getBlockY(), location.getBlockZ());

        ((CraftWorld) location.getWorld()).getHandle().playBlockAction(
                blockPosition,
                block.getType() == Material.CHEST ? Blocks.CHEST : Blocks.ENDER_CHEST,
                1, opened ? 1 : 0);
    }
}
