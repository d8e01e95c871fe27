// Stand-in for CraftBukkit (the in-memory test server, not the real server).
package org.bukkit.craftbukkit.v1_16_R3.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.v1_16_R3.EntityPlayer;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.craftbukkit.v1_16_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftInventoryPlayer;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftInventoryView;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;

import standin.Out;

public class CraftPlayer extends CraftLivingEntity implements Player {
	private final String name;
	private String displayName;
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
		this.displayName = name;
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
	public String getDisplayName() { return displayName; }
	public void setDisplayName(String name) { displayName = name == null ? this.name : name; }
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
	public int getPing() { return 0; }
	public boolean isOp() { return op; }
	public void setOp(boolean value) { op = value; }
	public void updateInventory() { }

	public boolean hasPermission(String permission) {
		Boolean set = permissions.get(permission.toLowerCase(java.util.Locale.ROOT));
		return set != null ? set : op;
	}

	public void setPermission(String permission, Boolean value) {
		if (value == null) permissions.remove(permission.toLowerCase(java.util.Locale.ROOT));
		else permissions.put(permission.toLowerCase(java.util.Locale.ROOT), value);
	}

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

	public EntityEquipment getEquipment() {
		PlayerInventory inv = inventory;
		return new EntityEquipment() {
			public ItemStack getItemInMainHand() { return inv.getItemInMainHand(); }
			public void setItemInMainHand(ItemStack item) { inv.setItemInMainHand(item); }
			public ItemStack getHelmet() { return inv.getHelmet(); }
			public void setHelmet(ItemStack helmet) { inv.setHelmet(helmet); }
			public ItemStack getChestplate() { return inv.getChestplate(); }
			public void setChestplate(ItemStack chestplate) { inv.setChestplate(chestplate); }
			public ItemStack getLeggings() { return inv.getLeggings(); }
			public void setLeggings(ItemStack leggings) { inv.setLeggings(leggings); }
			public ItemStack getBoots() { return inv.getBoots(); }
			public void setBoots(ItemStack boots) { inv.setBoots(boots); }
			public ItemStack[] getArmorContents() { return inv.getArmorContents(); }
			public void clear() { inv.setArmorContents(new ItemStack[4]); inv.setItemInMainHand(null); }
			public Entity getHolder() { return CraftPlayer.this; }
		};
	}

	// what the player is shown

	public void sendMessage(String message) {
		Out.line("[" + name + "] chat: " + ChatColor.stripColor(message));
	}

	public void sendMessage(String[] messages) {
		for (String message : messages) sendMessage(message);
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

	public <T> void playEffect(Location location, Effect effect, T data) {
		Out.line("[" + name + "] effect " + effect + (data == null ? "" : " " + data) + " at " + Out.at(location));
	}

	public void sendBlockChange(Location location, BlockData block) {
		Out.line("[" + name + "] fake block " + location.getBlockX() + " " + location.getBlockY() + " " + location.getBlockZ() + ": " + block.getAsString());
	}

	public void sendBlockChange(Location location, Material material, byte data) {
		sendBlockChange(location, material.createBlockData());
	}

	public <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra, T data) {
		Out.line("[" + name + "] " + CraftWorld.particleText(particle, location, count, offsetX, offsetY, offsetZ, extra, data));
	}

	public void hidePlayer(Player player) {
		hidePlayer(null, player);
	}

	public void hidePlayer(Plugin plugin, Player player) {
		if (player == this) return;
		Set<Plugin> by = hidden.computeIfAbsent(player.getUniqueId(), k -> new HashSet<>());
		if (by.isEmpty()) Out.line("[" + name + "] no longer sees " + player.getName());
		by.add(plugin);
	}

	public void showPlayer(Player player) {
		showPlayer(null, player);
	}

	public void showPlayer(Plugin plugin, Player player) {
		Set<Plugin> by = hidden.get(player.getUniqueId());
		if (by == null || !by.remove(plugin) || !by.isEmpty()) return;
		hidden.remove(player.getUniqueId());
		Out.line("[" + name + "] sees " + player.getName() + " again");
	}

	// inventories

	public InventoryView openInventory(Inventory inventory) {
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
		PlayerMoveEvent event = new PlayerMoveEvent(this, getLocation(), to.clone());
		server.getPluginManager().callEvent(event);
		if (event.isCancelled()) return false;
		setPosition(event.getTo());
		return true;
	}

	@Override
	protected void move() {
		Location from = getLocation();
		super.move();
		if (from.equals(location)) return;
		PlayerMoveEvent event = new PlayerMoveEvent(this, from, getLocation());
		server.getPluginManager().callEvent(event);
		if (event.isCancelled()) setPosition(from);
	}

	@Override
	public boolean teleport(Location to) {
		return teleport(to, PlayerTeleportEvent.TeleportCause.PLUGIN);
	}

	public boolean teleport(Location to, PlayerTeleportEvent.TeleportCause cause) {
		if (to.getWorld() == null) throw new IllegalArgumentException("location.world");
		if (isDead() || !getPassengers().isEmpty()) return false;
		PlayerTeleportEvent event = new PlayerTeleportEvent(this, getLocation(), to.clone(), cause);
		server.getPluginManager().callEvent(event);
		if (event.isCancelled()) return false;
		World from = getWorld();
		if (!super.teleport(event.getTo())) return false;
		Out.line("[" + name + "] teleported to " + getWorld().getName() + " " + Out.at(location));
		if (from != getWorld()) server.getPluginManager().callEvent(new PlayerChangedWorldEvent(this, from));
		return true;
	}

	// chat, kick, death

	public void chat(String message) {
		if (message.startsWith("/")) {
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(this, message);
			server.getPluginManager().callEvent(event);
			if (!event.isCancelled()) server.dispatchCommand(this, event.getMessage().substring(1));
		} else {
			Out.line("<" + name + "> " + message);
		}
	}

	@Override
	protected void die() {
		PlayerDeathEvent event = new PlayerDeathEvent(this, new ArrayList<>(), 0, name + " died");
		server.getPluginManager().callEvent(event);
		if (event.getDeathMessage() != null) server.broadcastMessage(event.getDeathMessage());
		closeInventory();
		leaveVehicle();
		PlayerRespawnEvent respawn = new PlayerRespawnEvent(this, getWorld().getSpawnLocation(), false);
		server.getPluginManager().callEvent(respawn);
		setHealth(getMaxHealth());
		setVelocity(new org.bukkit.util.Vector());
		setPosition(respawn.getRespawnLocation());
		killer = null;
		Out.line("[" + name + "] respawned at " + getWorld().getName() + " " + Out.at(location));
	}

	public void disconnect() {
		online = false;
		remove();
	}
}
