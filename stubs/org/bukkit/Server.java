// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit;

import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.logging.Logger;
import org.bukkit.block.data.BlockData;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
	String getBukkitVersion();
	Collection<? extends Player> getOnlinePlayers();
	Player getPlayerExact(String name);
	Player getPlayer(UUID id);
	List<World> getWorlds();
	World getWorld(String name);
	PluginManager getPluginManager();
	BukkitScheduler getScheduler();
	ItemFactory getItemFactory();
	Inventory createInventory(InventoryHolder owner, int size, String title);
	BlockData createBlockData(Material material);
	boolean dispatchCommand(CommandSender sender, String commandLine);
	ConsoleCommandSender getConsoleSender();
	PluginCommand getPluginCommand(String name);
	Logger getLogger();
}
