// Stand-in for the game server's console: starts the in-memory server with the plug-in and runs typed lines.
package standin;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

import io.netty.channel.embedded.EmbeddedChannel;

import net.minecraft.server.v1_16_R3.PacketPlayInUseEntity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.craftbukkit.v1_16_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftThing;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftInventory;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Explosive;
import org.bukkit.entity.FishHook;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

/**
 * Starts one shared in-memory server on the first call to get(), adds three API plug-ins, and
 * loads and enables the plug-in from plugin.yml on the classpath. run() clears the shared Out
 * buffer and hands each typed line to exec(). exec() handles server words itself and otherwise
 * treats the first word as a player name for playerAction(). run() then returns every line printed
 * meanwhile. An exception or linkage error becomes an error line instead of ending the loop in
 * main, and blank lines or lines starting with # do nothing.
 */
public final class Console {
	private static final String HELP = String.join("\n",
			"Server:  help | tick [n] | dump | stop | op <name> | deop <name> | perm <name> <permission> [true|false|unset]",
			"         gamemode <name> <mode> | spawn <type> <x> <y> <z> [world] | hit <projectile id> [entity id]",
			"         explode <entity id> | hide <word> | show <word> (stop/start printing lines with that word)",
			"Vanish:  cmi vanish|unvanish <name> | supervanish show <name> | essentials vanish <name> on|off",
			"Players: join <name> | <name> quit | <name> /<command> | <name> say <text>",
			"         <name> move <x> <y> <z> | <name> move <dx> <dz> | <name> look <yaw> <pitch>",
			"         <name> tp <x> <y> <z> [world] | <name> tp <world> | <name> sneak on|off | <name> fly",
			"         <name> click left|right [<x> <y> <z>] | <name> slot <0-8> | <name> drop",
			"         <name> inv <raw slot> | <name> close | <name> use <id> | <name> attack <id>",
			"         <name> fish <FISHING|BITE|FAILED_ATTEMPT|REEL_IN|CAUGHT_FISH|IN_GROUND>",
			"         <name> death [killer] | <name> bed <x> <y> <z> [OK|NOT_SAFE|NOT_POSSIBLE_NOW|...]");
	private static Console instance;
	private final CraftServer server;
	private final Plugin plugin;

	private Console() throws Exception {
		server = new CraftServer();
		for (String api : List.of("CMI", "SuperVanish", "Essentials")) server.addApiPlugin(api);
		try (InputStream yml = Console.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			if (yml == null) throw new IllegalStateException("plugin.yml is not on the classpath");
			plugin = server.loadPlugin(yml);
		}
		server.getPluginManager().enablePlugin(plugin);
		server.getLogger().info("Done: stand-in server for Minecraft 1.16.5 with " + plugin.getDescription().getFullName() + " (type help)");
	}

	public static synchronized Console get() {
		if (instance == null) {
			try {
				instance = new Console();
			} catch (Exception e) {
				throw new IllegalStateException("The stand-in server could not start", e);
			}
		}
		return instance;
	}

	public CraftServer getServer() {
		return server;
	}

	public static void main(String[] args) throws Exception {
		Console console = get();
		Out.take();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
			console.run(line);
		}
		console.stop();
	}

	public void stop() {
		for (Player player : server.getOnlinePlayers()) server.quit((CraftPlayer) player, null);
		server.getPluginManager().disablePlugin(plugin);
		Out.line("[INFO] stopped");
	}

	public synchronized String run(String line) {
		Out.take();
		String[] a = line.trim().split("\\s+");
		try {
			if (!a[0].isEmpty() && !a[0].startsWith("#")) exec(a, line.trim());
		} catch (Exception | LinkageError e) {
			Out.line("error: " + e);
			if (!Boolean.getBoolean("standin.noTraces")) e.printStackTrace();
		}
		return Out.take();
	}

	private void exec(String[] a, String line) throws Exception {
		switch (a[0].toLowerCase(Locale.ROOT)) {
		case "help": Out.line(HELP); return;
		case "tick": for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) server.tick(); return;
		case "dump": dump(); return;
		case "stop": stop(); return;
		case "join": server.join(a[1]); return;
		case "op": ((CraftPlayer) player(a[1])).setOp(true); Out.line(a[1] + " is now an operator"); return;
		case "deop": ((CraftPlayer) player(a[1])).setOp(false); Out.line(a[1] + " is no longer an operator"); return;
		case "perm": ((CraftPlayer) player(a[1])).setPermission(a[2], a.length < 4 || a[3].equals("true") ? Boolean.TRUE : a[3].equals("false") ? Boolean.FALSE : null); Out.line(a[1] + ": " + a[2] + " = " + (a.length < 4 ? "true" : a[3])); return;
		case "gamemode": player(a[1]).setGameMode(GameMode.valueOf(a[2].toUpperCase(Locale.ROOT))); return;
		case "spawn": world(a, 5).spawnEntity(loc(a, 2, world(a, 5)), EntityType.valueOf(a[1].toUpperCase(Locale.ROOT))); return;
		case "hit": hit((Projectile) entity(a[1]), a); return;
		case "explode": CraftThing.prime(entity(a[1])); return;
		case "hide": Out.hidden.add(a[1]); return;
		case "show": Out.hidden.remove(a[1]); return;
		case "cmi": call(a[1].equalsIgnoreCase("vanish") ? new com.Zrips.CMI.events.CMIPlayerVanishEvent(player(a[2])) : new com.Zrips.CMI.events.CMIPlayerUnVanishEvent(player(a[2]))); return;
		case "supervanish": call(new de.myzelyam.api.vanish.PlayerShowEvent(player(a[2]))); return;
		case "essentials": call(new net.ess3.api.events.VanishStatusChangeEvent(user(player(a[2])), a[3].equals("on"))); return;
		default: playerAction((CraftPlayer) player(a[0]), a, line);
		}
	}

	private void playerAction(CraftPlayer p, String[] a, String line) {
		String action = a.length > 1 ? a[1].toLowerCase(Locale.ROOT) : "";
		Location here = p.getLocation();
		if (action.startsWith("/")) {
			p.chat(line.substring(line.indexOf('/')));
			return;
		}
		switch (action) {
		case "quit": server.quit(p, null); return;
		case "say": p.chat(line.split("\\s+", 3)[2]); return;
		case "move":
			Location to = a.length > 4 ? loc(a, 2, p.getWorld()) : here.clone().add(num(a[2]), 0, num(a[3]));
			to.setYaw(here.getYaw());
			to.setPitch(here.getPitch());
			Entity root = p;
			while (root.getVehicle() != null) root = root.getVehicle();
			if (root != p) ((CraftEntity) root).setPosition(to); // a rider steers what it rides
			else if (p.move(to) && p.getLocation().getBlock().getType().name().endsWith("PRESSURE_PLATE")) {
				call(new PlayerInteractEvent(p, Action.PHYSICAL, null, p.getLocation().getBlock())); // stepping on a plate
			}
			return;
		case "look": here.setYaw((float) num(a[2])); here.setPitch((float) num(a[3])); p.move(here); return;
		case "tp": p.teleport(a.length == 3 ? server.getWorld(a[2]).getSpawnLocation() : loc(a, 2, world(a, 5, p.getWorld()))); return;
		case "sneak":
			boolean on = a[2].equals("on");
			PlayerToggleSneakEvent sneak = call(new PlayerToggleSneakEvent(p));
			if (!sneak.isCancelled()) p.setSneaking(on);
			if (on) p.leaveVehicle();
			return;
		case "fly":
			if (!p.getAllowFlight()) { Out.line("[" + p.getName() + "] cannot fly here"); return; }
			PlayerToggleFlightEvent fly = call(new PlayerToggleFlightEvent(p, !p.isFlying()));
			if (!fly.isCancelled()) p.setFlying(fly.isFlying());
			Out.line("[" + p.getName() + "] flying: " + p.isFlying());
			return;
		case "click":
			boolean left = a[2].equals("left"), onBlock = a.length > 5;
			Block block = onBlock ? loc(a, 3, p.getWorld()).getBlock() : null;
			ItemStack hand = p.getInventory().getItem(p.getInventory().getHeldItemSlot());
			Action act = left ? (onBlock ? Action.LEFT_CLICK_BLOCK : Action.LEFT_CLICK_AIR) : (onBlock ? Action.RIGHT_CLICK_BLOCK : Action.RIGHT_CLICK_AIR);
			PlayerInteractEvent click = call(new PlayerInteractEvent(p, act, hand, block));
			if (click.isCancelled()) Out.line("[" + p.getName() + "] click cancelled");
			return;
		case "slot":
			int slot = Integer.parseInt(a[2]);
			p.getInventory().setHeldItemSlot(slot);
			Out.line("[" + p.getName() + "] holds slot " + p.getInventory().getHeldItemSlot() + ": " + p.getInventory().getItemInMainHand());
			return;
		case "drop": drop(p); return;
		case "inv": inventoryClick(p, Integer.parseInt(a[2])); return;
		case "close": p.closeInventory(); return;
		case "use": case "attack": useEntity(p, Integer.parseInt(a[2]), action.equals("use")); return;
		case "fish": fish(p, PlayerFishEvent.State.valueOf(a[2].toUpperCase(Locale.ROOT))); return;
		case "death": p.kill(a.length > 2 ? player(a[2]) : null); return;
		case "bed":
			Block bed = loc(a, 2, p.getWorld()).getBlock();
			PlayerBedEnterEvent event = call(new PlayerBedEnterEvent(p, bed, PlayerBedEnterEvent.BedEnterResult.valueOf(a.length > 5 ? a[5].toUpperCase(Locale.ROOT) : "OK")));
			Out.line("[" + p.getName() + "] " + (event.isCancelled() ? "cannot sleep: " + event.getBedEnterResult() : "sleeps in the bed at " + bed.getX() + " " + bed.getY() + " " + bed.getZ()));
			return;
		default: Out.line("unknown command: " + line + " (type help)");
		}
	}

	private void useEntity(CraftPlayer p, int id, boolean interact) {
		PacketPlayInUseEntity packet = new PacketPlayInUseEntity(id, interact ? PacketPlayInUseEntity.EnumEntityUseAction.INTERACT : PacketPlayInUseEntity.EnumEntityUseAction.ATTACK);
		((EmbeddedChannel) p.getHandle().playerConnection.networkManager.channel).writeInbound(packet);
	}

	private void inventoryClick(CraftPlayer p, int rawSlot) {
		InventoryView view = p.getOpenInventory();
		InventoryClickEvent event = call(new InventoryClickEvent(view, rawSlot));
		if (event.isCancelled() || p.getOpenInventory() != view) return;
		ItemStack current = view.getItem(rawSlot);
		view.setItem(rawSlot, p.getItemOnCursor().getType().isAir() ? null : p.getItemOnCursor());
		p.setItemOnCursor(current);
		Out.line("[" + p.getName() + "] cursor: " + (current == null ? "empty" : current));
	}

	private void drop(CraftPlayer p) {
		ItemStack hand = p.getInventory().getItem(p.getInventory().getHeldItemSlot());
		if (hand == null) return;
		p.getInventory().setItem(p.getInventory().getHeldItemSlot(), null);
		Item item = p.getWorld().dropItem(p.getEyeLocation(), hand);
		if (call(new PlayerDropItemEvent(p, item)).isCancelled()) {
			item.remove();
			p.getInventory().setItem(p.getInventory().getHeldItemSlot(), hand);
		}
	}

	private void fish(CraftPlayer p, PlayerFishEvent.State state) {
		FishHook hook = null;
		for (Entity e : p.getWorld().getEntities()) if (e instanceof FishHook && ((FishHook) e).getShooter() == p) hook = (FishHook) e;
		if (state == PlayerFishEvent.State.FISHING && hook == null) hook = p.getWorld().spawn(p.getEyeLocation().add(p.getLocation().getDirection().multiply(4)), FishHook.class);
		if (hook == null) { Out.line("[" + p.getName() + "] has no hook out"); return; }
		hook.setShooter(p);
		PlayerFishEvent event = call(new PlayerFishEvent(p, hook, state));
		if (!event.isCancelled() && state != PlayerFishEvent.State.FISHING && state != PlayerFishEvent.State.BITE) hook.remove();
	}

	private void hit(Projectile projectile, String[] a) {
		Entity target = a.length == 3 ? entity(a[2]) : null;
		call(new ProjectileHitEvent(projectile));
		// Arrows always deal a fixed 4 damage here and other projectiles 0, while the real server
		// works out arrow damage from the arrow's speed.
		if (target instanceof CraftLivingEntity) ((CraftLivingEntity) target).damage(new EntityDamageByEntityEvent(projectile, target, EntityDamageEvent.DamageCause.PROJECTILE, projectile instanceof org.bukkit.entity.Arrow ? 4 : 0));
		if (projectile instanceof EnderPearl && projectile.getShooter() instanceof CraftPlayer && projectile.isValid()) {
			((CraftPlayer) projectile.getShooter()).teleport(projectile.getLocation());
		}
		if (projectile instanceof Explosive && projectile.isValid()) CraftThing.prime(projectile);
		else if (!(projectile instanceof FishHook)) projectile.remove();
	}

	private <T extends Event> T call(T event) {
		server.getPluginManager().callEvent(event);
		return event;
	}

	private Player player(String name) {
		Player p = server.getPlayerExact(name);
		if (p == null) throw new IllegalArgumentException("no player named " + name + " online");
		return p;
	}

	private CraftEntity entity(String id) {
		CraftEntity e = server.getEntity(Integer.parseInt(id));
		if (e == null) throw new IllegalArgumentException("no entity #" + id + " in any world");
		return e;
	}

	private net.ess3.api.IUser user(Player p) {
		return new net.ess3.api.IUser() {
			public Player getBase() { return p; }
		};
	}

	private static double num(String s) {
		return Double.parseDouble(s);
	}

	private static Location loc(String[] a, int i, World world) {
		return new Location(world, num(a[i]), num(a[i + 1]), num(a[i + 2]));
	}

	private World world(String[] a, int i) {
		return world(a, i, server.getWorlds().get(0));
	}

	private World world(String[] a, int i, World def) {
		if (a.length <= i) return def;
		World w = server.getWorld(a[i]);
		if (w == null) throw new IllegalArgumentException("no world " + a[i]);
		return w;
	}

	private void dump() {
		Out.line("players:");
		for (Player p : server.getOnlinePlayers()) {
			CraftPlayer c = (CraftPlayer) p;
			Out.line("  " + c.describe() + " in " + p.getWorld().getName() + " at " + Out.at(p.getLocation()) + String.format(Locale.ROOT, " yaw %.0f pitch %.0f", p.getLocation().getYaw(), p.getLocation().getPitch())
					+ " " + p.getGameMode() + (p.isOp() ? " op" : "") + (p.isSneaking() ? " sneaking" : "") + (p.isFlying() ? " flying" : p.getAllowFlight() ? " may-fly" : "")
					+ String.format(Locale.ROOT, " walk speed %.2f", c.getWalkSpeed()) + " slot " + p.getInventory().getHeldItemSlot() + (p.getVehicle() != null ? " riding #" + p.getVehicle().getEntityId() : "")
					+ " open '" + p.getOpenInventory().getTitle() + "' packets " + packets(c));
			Out.line("    inventory: " + ((CraftInventory) p.getInventory()).describeContents());
		}
		for (World w : server.getWorlds()) {
			Out.line(w.getName() + " entities:");
			for (Entity e : w.getEntities()) {
				if (e instanceof Player) continue;
				Out.line("  " + ((CraftEntity) e).describe() + " at " + Out.at(e.getLocation()) + (e.getVehicle() != null ? " riding #" + e.getVehicle().getEntityId() : "")
						+ (e.getPassengers().isEmpty() ? "" : " passengers " + e.getPassengers().stream().map(x -> "#" + x.getEntityId()).toList()));
			}
			Out.line(w.getName() + " blocks changed: " + ((CraftWorld) w).getChangedBlocks());
		}
		Out.line("tick " + server.getScheduler().getCurrentTick() + ", tasks pending " + server.getScheduler().getPendingCount());
	}

	private static int packets(CraftPlayer p) {
		return p.getHandle().playerConnection.getSentPackets().size();
	}
}
