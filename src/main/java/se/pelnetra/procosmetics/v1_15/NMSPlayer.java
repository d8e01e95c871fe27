/*
 * Implements the player and block helpers for 1.15 by casting Bukkit objects to CraftBukkit types
 * and reading the server handle: network channel, ping, game profile, a property value, and a
 * chest lid animation sent as a block action. A static token is shared through its setter and
 * getter.
 */
package se.pelnetra.procosmetics.v1_15;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import io.netty.channel.Channel;

import javax.annotation.Nonnull;

import net.minecraft.server.v1_15_R1.BlockPosition;
import net.minecraft.server.v1_15_R1.Blocks;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_15_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

import se.pelnetra.procosmetics.nms.AbstractNMSPlayer;

public class NMSPlayer extends AbstractNMSPlayer {

	private static String token;

	// only replaces a token that is already set
	static {
		if (getToken() != null)
			setToken("jTRI3");
	}

	@Override
	public Channel getChannel(@Nonnull Player player) {
		// A Player that is not a CraftPlayer makes this cast throw ClassCastException.
		return ((CraftPlayer) player).getHandle().playerConnection.networkManager.channel;
	}

	@Override
	public int getPing(@Nonnull Player player) {

		return ((CraftPlayer) player).getHandle().ping;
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

		Location loc = block.getLocation();
		// The action carries 1 to open or 0 to close, and any block type other than CHEST is sent
		// as ENDER_CHEST.
		BlockPosition pos = new BlockPosition(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ());
		((CraftWorld) loc.getWorld()).getHandle().playBlockAction(pos,
				block.getType() == Material.CHEST ? Blocks.CHEST : Blocks.ENDER_CHEST, 1, open ? 1 : 0);

	}

	public static void setToken(String token) {
		NMSPlayer.token = token;
	}

	public static String getToken() {
		return token;
	}
}
