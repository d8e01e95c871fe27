// Stand-in for CraftBukkit (the in-memory test server, not the real server).
package org.bukkit.craftbukkit.v1_16_R3;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.command.CommandException;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_16_R3.block.data.CraftBlockData;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftItemFactory;
import org.bukkit.craftbukkit.v1_16_R3.scheduler.CraftScheduler;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class CraftServer implements Server {
	private final Logger logger = standin.LogOut.logger("Minecraft", "");
	private final Map<UUID, CraftPlayer> players = new LinkedHashMap<>();
	private final List<World> worlds = new ArrayList<>();
	private final CraftScheduler scheduler = new CraftScheduler();
	private final SimplePluginManager pluginManager = new SimplePluginManager();
	private final CraftItemFactory itemFactory = new CraftItemFactory();
	private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
	private final ConsoleCommandSender console = new CraftConsoleCommandSender(this);

	public CraftServer() {
		Bukkit.setServer(this);
		// Both worlds exist only in memory with a flat layout; a Bukkit server loads its worlds
		// from saved data.
		worlds.add(new CraftWorld(this, "world", Material.GRASS_BLOCK));
		worlds.add(new CraftWorld(this, "world_nether", Material.NETHERRACK));
	}

	/**
	 * A fixed string here; Bukkit reports the version of the server that is running.
	 */
	public String getBukkitVersion() { return "1.16.5-R0.1-SNAPSHOT"; }
	public Collection<? extends Player> getOnlinePlayers() { return Collections.unmodifiableCollection(new ArrayList<>(players.values())); }
	public Player getPlayer(UUID id) { return players.get(id); }
	public List<World> getWorlds() { return new ArrayList<>(worlds); }
	public SimplePluginManager getPluginManager() { return pluginManager; }
	public CraftScheduler getScheduler() { return scheduler; }
	public ItemFactory getItemFactory() { return itemFactory; }
	public ConsoleCommandSender getConsoleSender() { return console; }
	public Logger getLogger() { return logger; }
	public BlockData createBlockData(Material material) { return CraftBlockData.create(material); }

	public Player getPlayerExact(String name) {
		for (CraftPlayer player : players.values()) {
			if (player.getName().equalsIgnoreCase(name)) return player;
		}
		return null;
	}

	public World getWorld(String name) {
		for (World world : worlds) {
			if (world.getName().equalsIgnoreCase(name)) return world;
		}
		return null;
	}

	public CraftEntity getEntity(int id) {
		for (World world : worlds) {
			CraftEntity entity = ((CraftWorld) world).getEntity(id);
			if (entity != null) return entity;
		}
		return null;
	}

	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		if (size % 9 != 0 || size <= 0 || size > 54) throw new IllegalArgumentException("Size for custom inventory must be a multiple of 9 between 9 and 54 slots (got " + size + ")");
		return new CraftInventory(owner, InventoryType.CHEST, size, title);
	}

	public int broadcastMessage(String message) {
		standin.Out.line("[broadcast] " + org.bukkit.ChatColor.stripColor(message));
		return players.size();
	}

	public PluginCommand getPluginCommand(String name) {
		PluginCommand command = commands.get(name.toLowerCase(Locale.ROOT));
		if (command != null) return command;
		for (PluginCommand c : commands.values()) {
			if (c.getAliases().contains(name.toLowerCase(Locale.ROOT))) return c;
		}
		return null;
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		// Leading, trailing and repeated spaces are dropped here and the label keeps its case;
		// Bukkit's command map splits on each single space and lowercases the label.
		String[] parts = commandLine.trim().split(" +");
		PluginCommand command = getPluginCommand(parts[0]);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		// A CommandException is caught here, reported to the sender and logged, and the call still
		// returns true; Bukkit's dispatchCommand lets the exception reach its caller.
		try {
			command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
		} catch (CommandException ex) {
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			logger.log(Level.SEVERE, null == ex.getMessage() ? "command" : ex.getMessage(), ex.getCause());
		}
		return true;
	}

	@SuppressWarnings("unchecked")
	public Plugin loadPlugin(InputStream pluginYml) throws ReflectiveOperationException {
		PluginDescriptionFile description = new PluginDescriptionFile(pluginYml);
		Class<?> main = Class.forName(description.getMain());
		Plugin plugin = JavaPlugin.load(this, description, (Class<? extends JavaPlugin>) main);
		description.getCommands().forEach((name, map) -> {
			PluginCommand command = new PluginCommand(name, plugin);
			if (map.get("usage") != null) command.setUsage(String.valueOf(map.get("usage")));
			if (map.get("permission") != null) command.setPermission(String.valueOf(map.get("permission")));
			Object aliases = map.get("aliases");
			if (aliases != null) command.setAliases(aliases instanceof List ? new ArrayList<>((List<String>) aliases) : new ArrayList<>(List.of(String.valueOf(aliases))));
			commands.put(name.toLowerCase(Locale.ROOT), command);
		});
		pluginManager.addPlugin(plugin);
		plugin.onLoad();
		return plugin;
	}

	public void addApiPlugin(String name) throws ReflectiveOperationException {
		JavaPlugin plugin = (JavaPlugin) JavaPlugin.load(this, new PluginDescriptionFile(name, "api", ApiPlugin.class.getName()), ApiPlugin.class);
		pluginManager.addPlugin(plugin);
		plugin.setEnabled(true);
	}

	public static final class ApiPlugin extends JavaPlugin {
	}

	public CraftPlayer join(String name) {
		if (getPlayerExact(name) != null) throw new IllegalStateException(name + " is already online");
		CraftWorld world = (CraftWorld) worlds.get(0);
		CraftPlayer player = new CraftPlayer(this, world.getSpawnLocation(), name);
		players.put(player.getUniqueId(), player);
		world.addEntity(player);
		PlayerJoinEvent event = new PlayerJoinEvent(player, "\u00A7e" + name + " joined the game");
		pluginManager.callEvent(event);
		if (event.getJoinMessage() != null) broadcastMessage(event.getJoinMessage());
		return player;
	}

	public void quit(CraftPlayer player, String reason) {
		if (!players.containsKey(player.getUniqueId())) return;
		PlayerQuitEvent event = new PlayerQuitEvent(player, "\u00A7e" + player.getName() + " left the game");
		pluginManager.callEvent(event);
		player.closeInventory();
		player.leaveVehicle();
		players.remove(player.getUniqueId());
		player.disconnect();
		if (event.getQuitMessage() != null) broadcastMessage(event.getQuitMessage() + (reason == null ? "" : " (" + reason + ")"));
	}

	public void tick() {
		scheduler.tick();
		for (World world : worlds) ((CraftWorld) world).tick();
	}
}
