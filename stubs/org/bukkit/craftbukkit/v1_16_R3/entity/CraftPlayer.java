// Stand-in for CraftBukkit (the in-memory test server, not the real server).
package org.bukkit.craftbukkit.v1_16_R3.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.v1_16_R3.EntityPlayer;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.data.BlockData;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftInventoryPlayer;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftInventoryView;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;

import standin.Out;

public class CraftPlayer extends CraftLivingEntity implements Player {
	private final String name;
	private final CraftInventoryPlayer inventory = new CraftInventoryPlayer(this);
	private final CraftInventoryView defaultView;
	private InventoryView openView;
	private ItemStack cursor;
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean online = true, op, sneaking, flying, allowFlight;
	private float walkSpeed = 0.2F;
	private final Map<String, Boolean> permissions = new HashMap<>();
	private final Map<UUID, Set<Plugin>> hidden = new HashMap<>();

	public CraftPlayer(CraftServer server, Location location, String name) {
		super(server, location, EntityType.PLAYER);
		this.name = name;
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		this.defaultView = new CraftInventoryView(this, new CraftInventory(this, InventoryType.CRAFTING, 5, "Crafting"), inventory);
		this.openView = defaultView;
	}

	@Override
	public EntityPlayer getHandle() {
		return (EntityPlayer) super.getHandle();
	}

	@Override
	public String describe() {
		return "#" + getEntityId() + " PLAYER " + name;
	}

	@Override
	public double getHeight() {
		return sneaking ? 1.5 : 1.8;
	}

	@Override
	public double getEyeHeight() {
		return sneaking ? 1.27 : 1.62;
	}

	@Override
	protected boolean falls() {
		return hasGravity() && !flying;
	}

	public String getName() { return name; }
	public boolean isOnline() { return online; }
	public Player getPlayer() { return online ? this : null; }
	@Override public boolean isValid() { return online && super.isValid(); }
	public PlayerInventory getInventory() { return inventory; }
	public InventoryView getOpenInventory() { return openView; }
	public ItemStack getItemOnCursor() { return cursor == null ? new ItemStack(Material.AIR) : cursor.clone(); }
	public void setItemOnCursor(ItemStack item) { cursor = item == null ? null : item.clone(); }
	public GameMode getGameMode() { return gameMode; }
	public boolean isSneaking() { return sneaking; }
	public void setSneaking(boolean sneak) { sneaking = sneak; }
	public boolean isFlying() { return flying; }
	public boolean getAllowFlight() { return allowFlight; }
	public float getWalkSpeed() { return walkSpeed; }
	/**
	 * A fixed 0, where CraftBukkit reports the connection's measured latency.
	 */
	public int getPing() { return 0; }
	public boolean isOp() { return op; }
	public void setOp(boolean value) { op = value; }
	/**
	 * Does nothing, whereas CraftBukkit resends the inventory to the client.
	 */
	public void updateInventory() { }

	/**
	 * Only explicitly set values and op status count, so a registered permission whose default is
	 * true still gives false here for a non-op, unlike CraftBukkit.
	 */
	public boolean hasPermission(String permission) {
		Boolean set = permissions.get(permission.toLowerCase(java.util.Locale.ROOT));
		return set != null ? set : op;
	}

	public void setPermission(String permission, Boolean value) {
		if (value == null) permissions.remove(permission.toLowerCase(java.util.Locale.ROOT));
		else permissions.put(permission.toLowerCase(java.util.Locale.ROOT), value);
	}

	/**
	 * No PlayerGameModeChangeEvent is fired, so listeners cannot cancel the change as they can on
	 * CraftBukkit.
	 */
	public void setGameMode(GameMode mode) {
		gameMode = mode;
		if (mode == GameMode.CREATIVE || mode == GameMode.SPECTATOR) allowFlight = true;
		else allowFlight = flying = false;
		Out.line("[" + name + "] game mode " + mode);
	}

	public void setFlying(boolean value) {
		if (value && !allowFlight) throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
		flying = value;
	}

	public void setAllowFlight(boolean flight) {
		if (!flight) flying = false;
		allowFlight = flight;
	}

	public void setWalkSpeed(float value) {
		if (value < -1 || value > 1) throw new IllegalArgumentException(value + " is too high");
		walkSpeed = value;
	}

	// what the player is shown

	public void sendMessage(String message) {
		Out.line("[" + name + "] chat: " + ChatColor.stripColor(message));
	}

	public Spigot spigot() {
		return new Spigot() {
			@Override
			public void sendMessage(net.md_5.bungee.api.ChatMessageType position, net.md_5.bungee.api.chat.BaseComponent... components) {
				String text = ChatColor.stripColor(net.md_5.bungee.api.chat.BaseComponent.toLegacyText(components));
				Out.line("[" + name + "] " + (position == net.md_5.bungee.api.ChatMessageType.ACTION_BAR ? "action bar: " : "chat: ") + text);
			}
		};
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		playSound(location, sound.name(), volume, pitch);
	}

	public void playSound(Location location, String sound, float volume, float pitch) {
		Out.line("[" + name + "] sound " + sound + " at " + Out.at(location) + Out.volume(volume, pitch));
	}

	public void sendBlockChange(Location location, BlockData block) {
		Out.line("[" + name + "] fake block " + location.getBlockX() + " " + location.getBlockY() + " " + location.getBlockZ() + ": " + block.getAsString());
	}

	public void hidePlayer(Plugin plugin, Player player) {
		if (player == this) return;
		Set<Plugin> by = hidden.computeIfAbsent(player.getUniqueId(), k -> new HashSet<>());
		if (by.isEmpty()) Out.line("[" + name + "] no longer sees " + player.getName());
		by.add(plugin);
	}

	public void showPlayer(Plugin plugin, Player player) {
		Set<Plugin> by = hidden.get(player.getUniqueId());
		if (by == null || !by.remove(plugin) || !by.isEmpty()) return;
		hidden.remove(player.getUniqueId());
		Out.line("[" + name + "] sees " + player.getName() + " again");
	}

	// inventories

	public InventoryView openInventory(Inventory inventory) {
		// No InventoryOpenEvent is fired, unlike CraftBukkit, so listeners cannot cancel the
		// opening.
		closeInventory();
		CraftInventory top = (CraftInventory) inventory;
		openView = new CraftInventoryView(this, top, this.inventory);
		top.getViewers().add(this);
		Out.line("[" + name + "] opens '" + top.getTitle() + "' (" + top.getSize() + " slots): " + top.describeContents());
		return openView;
	}

	public void closeInventory() {
		if (openView == defaultView) return;
		server.getPluginManager().callEvent(new InventoryCloseEvent(openView));
		openView.getTopInventory().getViewers().remove(this);
		Out.line("[" + name + "] closes '" + openView.getTitle() + "'");
		openView = defaultView;
	}

	// moving

	public boolean move(Location to) {
		setPosition(to.clone());
		return true;
	}

	@Override
	public boolean teleport(Location to) {
		if (to.getWorld() == null) throw new IllegalArgumentException("location.world");
		if (isDead() || !getPassengers().isEmpty()) return false;
		PlayerTeleportEvent event = new PlayerTeleportEvent(this, getLocation(), to.clone());
		server.getPluginManager().callEvent(event);
		if (event.isCancelled()) return false;
		if (!super.teleport(event.getTo())) return false;
		Out.line("[" + name + "] teleported to " + getWorld().getName() + " " + Out.at(location));
		return true;
	}

	// chat, kick, death

	public void chat(String message) {
		// Neither PlayerCommandPreprocessEvent nor AsyncPlayerChatEvent is fired, unlike
		// CraftBukkit, so listeners for them never see this message.
		if (message.startsWith("/")) {
			server.dispatchCommand(this, message.substring(1));
		} else {
			Out.line("<" + name + "> " + message);
		}
	}

	@Override
	protected void die() {
		// Respawns at once at the world spawn with full health, keeps the inventory and fires no
		// PlayerRespawnEvent, whereas CraftBukkit drops items and waits for the client to respawn.
		PlayerDeathEvent event = new PlayerDeathEvent(this, name + " died");
		server.getPluginManager().callEvent(event);
		if (event.getDeathMessage() != null) server.broadcastMessage(event.getDeathMessage());
		closeInventory();
		leaveVehicle();
		setHealth(getMaxHealth());
		setVelocity(new org.bukkit.util.Vector());
		setPosition(getWorld().getSpawnLocation());
		killer = null;
		Out.line("[" + name + "] respawned at " + getWorld().getName() + " " + Out.at(location));
	}

	public void disconnect() {
		online = false;
		remove();
	}
}
