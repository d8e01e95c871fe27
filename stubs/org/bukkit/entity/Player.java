// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.block.data.BlockData;
import org.bukkit.plugin.Plugin;

/**
 * Declares part of Bukkit's Player methods; Spigot.sendMessage throws, just as Bukkit's base
 * Spigot class does.
 */
public interface Player extends HumanEntity, OfflinePlayer {
	boolean isSneaking();
	boolean isFlying();
	void setFlying(boolean value);
	boolean getAllowFlight();
	void setAllowFlight(boolean flight);
	float getWalkSpeed();
	void setWalkSpeed(float value);
	void updateInventory();
	int getPing();
	void playSound(Location location, Sound sound, float volume, float pitch);
	void playSound(Location location, String sound, float volume, float pitch);
	void sendBlockChange(Location loc, BlockData block);
	void hidePlayer(Plugin plugin, Player player);
	void showPlayer(Plugin plugin, Player player);
	Spigot spigot();

	class Spigot {
		public void sendMessage(net.md_5.bungee.api.ChatMessageType position, net.md_5.bungee.api.chat.BaseComponent... components) {
			throw new UnsupportedOperationException("Not supported yet.");
		}
	}
}
