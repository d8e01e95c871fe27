/*
 * Tests each gadget end to end: a player equips it by clicking it in the gadgets menu, takes its
 * item in hand and acts through console lines, and the asserts read printed spawns, removals,
 * sounds and block changes together with positions, vehicles and the User's cooldown and ammo.
 * Spawned entities are found by parsing the printed ids, so later lines can hit or look up the
 * very entity a use made. A gadget with no cooldown running reads -1: tests set -1 to use a gadget
 * again at once and check for -1 where a refused use must start none. Block changes are filtered
 * by x, since every test shares one world.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static se.pelnetra.procosmetics.Game.count;
import static se.pelnetra.procosmetics.Game.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;

import se.pelnetra.procosmetics.Game;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.api.events.PlayerUseGadgetEvent;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.user.User;

/**
 * The gadgets, each equipped from the gadgets menu and used as a player uses it, and the rules of
 * their use: cooldown, ammo, the use event and the unequip on a long teleport.
 */
class GadgetsTest {

	/**
	 * Joins the player, equips the gadget by clicking it in the menu and takes its item in hand
	 */
	private static Player equip(String name, String key) {
		// Game.join makes the player an operator, so the menu click is allowed; the click puts the
		// gadget item in inventory slot 4 and the slot line selects it, which the click lines in
		// the tests need.
		Player player = Game.join(name);
		Game.click(name, CosmeticCategory.GADGETS, key);
		Game.run(name + " slot 4");
		return player;
	}

	/**
	 * Joins another player and puts him at this offset from the given one
	 */
	private static Player near(String name, Player of, double dx, double dy, double dz) {
		Game.join(name);
		Location at = of.getLocation();
		// The offsets are added to the given player's current spot and sent as absolute
		// coordinates.
		Game.run(name + " tp " + (at.getX() + dx) + " " + (at.getY() + dy) + " " + (at.getZ() + dz));
		return Bukkit.getPlayerExact(name);
	}

	/**
	 * The ids of the entities of that type whose spawn was printed
	 */
	private static List<Integer> spawned(String out, String type) {
		List<Integer> ids = new ArrayList<>();
		// The space after the type keeps a type from matching a longer one that starts with it.
		Matcher matcher = Pattern.compile("spawn #(\\d+) " + type + " ").matcher(out);
		while (matcher.find()) {
			ids.add(Integer.parseInt(matcher.group(1)));
		}
		return ids;
	}

	/**
	 * The block changes printed near this x (each player's spot is 300 blocks from the others)
	 */
	private static List<String> blocks(String out, int x) {
		List<String> lines = new ArrayList<>();
		// The optional minus sign lets negative x match too.
		Matcher matcher = Pattern.compile("\\[world] block (-?\\d+) .*").matcher(out);
		while (matcher.find()) {
			// Only lines within 50 blocks of x are kept; with spots 300 apart, changes made by
			// other tests' players fall outside.
			if (Math.abs(Integer.parseInt(matcher.group(1)) - x) < 50) lines.add(matcher.group());
		}
		return lines;
	}

	private static GadgetType type(String key) {
		return GadgetType.getType(key);
	}

	@Test
	void batSwarmKnocksBackOthers() {
		Player owner = equip("GadBats", "bat-swarm");
		Player other = near("GadBatsB", owner, 0, 1, 2.5);
		String out = Game.run("GadBats click right");
		assertEquals(14, spawned(out, "BAT").size(), out);

		out = Game.run("tick 5");
		assertTrue(out.contains("sound ENTITY_BAT_HURT"), out);
		// The other player, 2.5 blocks along +z, is pushed past 2.6 while the owner keeps his
		// height.
		assertTrue(other.getLocation().getZ() > owner.getLocation().getZ() + 2.6, out);
		assertEquals(64, owner.getLocation().getY(), 1E-9);
		// The rest are cleared once the 3 seconds are over
		out += Game.run("tick 60");
		// Spawn lines have a space after the type, so only lines ending in " BAT" count, one per
		// bat removed; out keeps the tick 5 output too, so all 14 are counted whenever each went.
		assertEquals(14, count(out, " BAT\n"), out);
	}

	@Test
	void birchStructureSeatsWhoStepsOnItsPlate() {
		Player owner = equip("GadBirch", "birch-structure");
		int x = owner.getLocation().getBlockX();
		String out = Game.run("GadBirch click right");
		// Twenty blocks go from air to something; the plate sits at y 68, four blocks above the
		// player's feet.
		assertEquals(20, count(out, ": minecraft:air -> minecraft:"), out);
		assertTrue(out.contains("block " + x + " 68 1: minecraft:air -> minecraft:birch_pressure_plate"), out);

		Player rider = near("GadBirchB", owner, 3, 0, 3);
		// Stepping onto the plate seats the rider on an armor stand at once, before any tick.
		Game.run("GadBirchB move " + (x + 0.5) + " 68 1.5");
		assertTrue(rider.getVehicle() instanceof ArmorStand);
		out = Game.run("tick 10");
		assertTrue(out.contains("[GadBirch] sound ENTITY_WITHER_SHOOT"), out);
		// The seat goes at tick 44 of the arc, the rider is thrown forward the tick after
		Game.run("tick 13");
		assertNull(rider.getVehicle());
		// The rider stood on the plate at z 1.5 and lands past z 4.
		assertTrue(rider.getLocation().getZ() > 4, rider.getLocation().toString());

		// The structure goes after its 15 seconds
		out = Game.run("tick 280");
		// 15 seconds are 300 ticks; with the 10, 13 and 280 ticks since the build, 303 have
		// passed, and all 20 blocks near x are back to air.
		assertEquals(20, blocks(out, x).stream().filter(line -> line.endsWith(" -> minecraft:air")).count(), out);
	}

	@Test
	void birchStructureNeedsGroundAndSpace() {
		Player owner = equip("GadBirchRef", "birch-structure");
		Location ground = owner.getLocation();
		// Six blocks above the ground at y 64 the player is not on the ground, so the build is
		// refused before any block is set.
		Game.run("GadBirchRef tp " + ground.getX() + " 70 " + ground.getZ());
		String out = Game.run("GadBirchRef click right");
		assertTrue(out.contains("[GadBirchRef] chat: You must stand on the ground to use this gadget!"), out);
		assertFalse(out.contains("minecraft:birch_fence"), out);

		// Twenty ticks let him fall back down.
		Game.run("tick 20");
		assertTrue(owner.isOnGround());
		Game.run("GadBirchRef click right");
		// Clearing the cooldown makes the next click reach the space check instead of the cooldown
		// message.
		Game.user("GadBirchRef").setCooldown(type("birch-structure"), -1);
		// The ladder of the first one stands where he stands
		out = Game.run("GadBirchRef click right");
		assertTrue(out.contains("[GadBirchRef] chat: There is not enough space here to use this gadget!"), out);
		assertFalse(out.contains("-> minecraft:"), out);
		// A refused build starts no cooldown.
		assertEquals(-1, Game.user("GadBirchRef").getCooldown(type("birch-structure")));
	}

	@Test
	void emptyGadgetUseIsRefusedWhileItsCooldownRuns() {
		equip("GadEmpty", "empty");
		User user = Game.user("GadEmpty");
		String out = Game.run("GadEmpty click right");
		// The empty gadget prints nothing but the cancelled click, yet starts its cooldown.
		assertEquals("[GadEmpty] click cancelled\n", out);
		assertTrue(user.getCooldown(type("empty")) > 0);

		out = Game.run("GadEmpty click right");
		// The second click, with no tick between, finds the cooldown still running.
		assertTrue(out.contains("[GadEmpty] chat: You can use this gadget again in 1 seconds."), out);
	}

	@Test
	void useIsRefusedForOtherItemsAndByTheUseEvent() {
		equip("GadRefuse", "firework");
		User user = Game.user("GadRefuse");
		// Another item in hand is no use
		String out = Game.run("GadRefuse slot 0", "GadRefuse click right");
		// With another item in hand the click is not cancelled and no firework is spawned.
		assertFalse(out.contains("click cancelled") || out.contains("FIREWORK"), out);
		assertEquals(-1, user.getCooldown(type("firework")));

		Listener veto = new Listener() {
			@EventHandler
			public void onUse(PlayerUseGadgetEvent event) {
				// Cancelling the use event must stop the gadget before its effect and before its
				// cooldown.
				event.setCancelled(true);
			}
		};
		Bukkit.getPluginManager().registerEvents(veto, ProCosmetics.getPlugin());
		try {
			out = Game.run("GadRefuse slot 4", "GadRefuse click right");
		} finally {
			// Taken off in finally, since the plugin manager stays for every later test in the
			// JVM.
			HandlerList.unregisterAll(veto);
		}
		assertFalse(out.contains("spawn #"), out);
		assertEquals(-1, user.getCooldown(type("firework")));
	}

	@Test
	void enderPearlCarriesThePlayer() {
		Player owner = equip("GadPearl", "ender-pearl");
		String out = Game.run("GadPearl click right");
		int pearl = spawned(out, "ENDER_PEARL").get(0);
		assertEquals(pearl, owner.getVehicle().getEntityId());
		Game.run("tick 3");
		Location landing = owner.getVehicle().getLocation();

		// Hitting the pearl ends its flight and sets the player down where the pearl was, at the z
		// read after three ticks.
		out = Game.run("hit " + pearl);
		assertTrue(out.contains("[GadPearl] teleported to"), out);
		assertNull(owner.getVehicle());
		assertEquals(landing.getZ(), owner.getLocation().getZ(), 1E-9);
		out = Game.run("tick");
		// The firework goes off on the tick after the landing.
		assertTrue(out.contains("explodes [BALL_LARGE[#800080] fade [#00FFFF] trail]"), out);

		// Leaving the pearl in flight ends it there, with no teleport
		Game.user("GadPearl").setCooldown(type("ender-pearl"), -1);
		pearl = spawned(Game.run("GadPearl click right"), "ENDER_PEARL").get(0);
		// Sneaking off the pearl removes it with the same firework and no teleport.
		out = Game.run("GadPearl sneak on", "tick");
		assertTrue(out.contains("remove #" + pearl + " ENDER_PEARL") && out.contains("explodes [BALL_LARGE"), out);
		assertFalse(out.contains("teleported"), out);
	}

	@Test
	void fireworkGoesOffAboveTheClickedBlock() {
		Player owner = equip("GadFirework", "firework");
		int x = owner.getLocation().getBlockX();
		// The click names the ground block at y 63 under the player's x; the firework spawns one
		// block up at the block's centre, so for a block x of 600 the line reads " FIREWORK at
		// 600.50 64.00 3.50". Locale.ROOT keeps the decimal point whatever the default locale.
		String out = Game.run("GadFirework click right " + x + " 63 3");
		assertTrue(out.contains(String.format(Locale.ROOT, " FIREWORK at %.2f 64.00 3.50", x + 0.5)), out);
		out = Game.run("tick 31");
		// Only the shape is matched, as each colour may be any six word characters.
		assertTrue(Pattern.compile("explodes \\[STAR\\[#\\w{6}] fade \\[#\\w{6}]").matcher(out).find(), out);
	}

	@Test
	void grapplingHookPullsTowardsTheHook() {
		Player owner = equip("GadHook", "grappling-hook");
		Location start = owner.getLocation();
		// The cast is followed by a FISHING event line; one hook spawns and the cooldown starts at
		// once.
		String out = Game.run("GadHook click right", "GadHook fish FISHING");
		assertEquals(1, spawned(out, "FISHING_HOOK").size(), out);
		assertTrue(Game.user("GadHook").getCooldown(type("grappling-hook")) > 0);

		// Reeling in moves the player forward and up toward the hook within one tick.
		Game.run("GadHook fish REEL_IN", "tick");
		assertTrue(owner.getLocation().getZ() > start.getZ() + 1 && owner.getLocation().getY() > start.getY(), owner.getLocation().toString());
		// No cast while the cooldown runs
		assertTrue(Game.run("GadHook click right").contains("[GadHook] click cancelled"));
	}

	@Test
	void paintballColoursTheBlocksItHits() {
		equip("GadPaint", "paintball");
		// Pitch 45 aims the throw down so the pellet, spawned as an ender pearl entity, hits
		// ground near the player.
		String out = Game.run("GadPaint look 0 45", "GadPaint click right");
		assertTrue(out.contains("sound ENTITY_CHICKEN_EGG"), out);
		int pellet = spawned(out, "ENDER_PEARL").get(0);
		out = Game.run("tick 2", "hit " + pellet);
		assertTrue(out.contains("sound BLOCK_STONE_BREAK") && out.contains("remove #" + pellet + " "), out);
		// Each fake block line is one block shown painted to this player.
		int painted = count(out, "[GadPaint] fake block ");
		assertTrue(painted > 10, out);
		out = Game.run("tick 80");
		// After 80 ticks each painted block is shown again as grass_block or stone, one line per
		// painted block.
		assertEquals(painted, Pattern.compile("\\[GadPaint] fake block .*: minecraft:(grass_block|stone)\n").matcher(out).results().count(), out);
	}

	@Test
	void rideSeatsTheOwnerOnAnotherPlayer() {
		Player owner = equip("GadRide", "ride");
		Player mount = near("GadRideB", owner, 0, 0, 2);
		// Using the other player seats the owner on an armor stand that itself rides the mount.
		Game.run("GadRide use " + mount.getEntityId());
		assertTrue(owner.getVehicle() instanceof ArmorStand);
		assertSame(mount, owner.getVehicle().getVehicle());

		// The ridden player's left click throws him off along the way he looks
		Game.run("GadRideB look 90 0", "GadRideB click left", "tick 5");
		assertNull(owner.getVehicle());
		assertTrue(mount.getPassengers().isEmpty());
		// Yaw 90 faces -x, so the owner lands more than a block toward -x from the mount.
		assertTrue(owner.getLocation().getX() < mount.getLocation().getX() - 1, owner.getLocation().toString());

		// Not again while the cooldown runs
		Game.run("GadRide tp " + mount.getLocation().getX() + " 64 " + mount.getLocation().getZ(), "GadRide use " + mount.getEntityId());
		assertNull(owner.getVehicle());
	}

	@Test
	void sheepFlashesThenBurstsIntoLambs() {
		equip("GadSheep", "sheep");
		String out = Game.run("GadSheep click right", "tick 3");
		assertEquals(1, spawned(out, "SHEEP").size(), out);
		assertEquals(3, count(out, "sound UI_BUTTON_CLICK"), out);

		out = Game.run("tick 80");
		assertTrue(out.contains("sound ENTITY_GENERIC_EXPLODE"), out);
		assertEquals(8, spawned(out, "SHEEP").size(), out);
		out = Game.run("tick 80");
		// The lambs' removals are the lines ending in " SHEEP"; spawn lines have a space after the
		// type and don't count.
		assertEquals(8, count(out, " SHEEP\n"), out);
	}

	@Test
	void slimeIsKickedByAnotherPlayer() {
		Player owner = equip("GadSlime", "slime");
		String out = Game.run("GadSlime click right");
		int slime = spawned(out, "SLIME").get(0);
		Location start = entity(slime).getLocation();
		// The slime spawns two blocks along +z from the owner.
		assertEquals(owner.getLocation().getZ() + 2, start.getZ(), 1E-9);

		// Half a block short of the slime, the other player kicks it on the next tick.
		near("GadSlimeB", owner, 0, 0, 1.5);
		out = Game.run("tick");
		assertTrue(out.contains("sound ENTITY_ZOMBIE_ATTACK_WOODEN_DOOR"), out);
		Game.run("tick 5");
		assertTrue(entity(slime).getLocation().getZ() > start.getZ() + 2);
		// It goes after its 10 seconds
		assertTrue(Game.run("tick 200").contains("remove #" + slime + " SLIME"));
	}

	@Test
	void sparkleDropsNinetyItems() {
		equip("GadSparkle", "sparkle");
		String out = Game.run("GadSparkle click right", "tick 160");
		// Over 160 ticks all 90 items are spawned and, at 60 ticks each, all destroyed again.
		assertEquals(90, count(out, "[GadSparkle] <- PacketPlayOutSpawnEntity id="), out);
		// Each lasts 60 ticks
		assertEquals(90, count(out, "[GadSparkle] <- PacketPlayOutEntityDestroy"), out);
	}

	@Test
	void tntKnocksBackWithoutBreakingBlocks() {
		Player owner = equip("GadTnt", "tnt");
		Player other = near("GadTntB", owner, 2, 0, 3);
		int x = owner.getLocation().getBlockX();
		// Pitch 60 throws the TNT down near the owner; 70 ticks let its fuse run out.
		String out = Game.run("GadTnt look 0 60", "GadTnt click right");
		int tnt = spawned(out, "PRIMED_TNT").get(0);
		out = Game.run("tick 70");
		assertTrue(out.contains("remove #" + tnt + " PRIMED_TNT") && out.contains("sound ENTITY_GENERIC_EXPLODE"), out);
		List<Integer> blocks = spawned(out, "FALLING_BLOCK");
		assertFalse(blocks.isEmpty(), out);
		// The ground block near the owner is still grass after the blast.
		assertEquals(Material.GRASS_BLOCK, owner.getWorld().getBlockAt(x, 63, 3).getType());

		// The thrown blocks land as particles only
		out = Game.run("tick 80");
		// Each thrown block, on landing, plays one step-sound effect and is removed, and no block
		// near x changes.
		assertEquals(blocks.size(), count(out, "effect STEP_SOUND"), out);
		assertEquals(blocks.size(), count(out, " FALLING_BLOCK\n"), out);
		assertTrue(blocks(out, x).isEmpty(), out);
		// The other player, two blocks along +x, is pushed past four.
		assertTrue(other.getLocation().getX() > x + 4, other.getLocation().toString());

		// Gone off, it keeps no frame near it from breaking
		int frame = spawned(Game.run("spawn item_frame " + x + " 64 6"), "ITEM_FRAME").get(0);
		int creeper = spawned(Game.run("spawn creeper " + x + " 64 7"), "CREEPER").get(0);
		// The frame, one block from the creeper, is removed by the creeper's blast.
		assertTrue(Game.run("explode " + creeper).contains("remove #" + frame + " ITEM_FRAME"));
	}

	@Test
	void tntStandTakesAmmoWhenItsStandsGoOff() {
		Player owner = equip("GadStand", "tnt-stand");
		User user = Game.user("GadStand");
		int x = owner.getLocation().getBlockX();
		// Nothing in the plug-in gives ammo: with none, nothing is placed
		assertFalse(Game.run("GadStand click right " + x + " 63 2").contains("HEAD=TNT"));

		// With one ammo, three clicks on three blocks place three stands without spending it or
		// starting a cooldown.
		user.addAmmo(type("tnt-stand"), 1);
		String out = Game.run("GadStand click right " + x + " 63 2", "GadStand click right " + (x + 1) + " 63 2", "GadStand click right " + (x - 1) + " 63 2");
		assertEquals(3, count(out, "HEAD=TNT"), out);
		assertEquals(1, user.getAmmo(type("tnt-stand")));
		assertEquals(-1, user.getCooldown(type("tnt-stand")));

		// Clicking a block again with stands placed sets all three off: three blasts and three
		// destroy packets, the ammo spent and the cooldown started.
		out = Game.run("GadStand click right " + x + " 63 2");
		assertEquals(3, count(out, "sound ENTITY_GENERIC_EXPLODE"), out);
		assertEquals(3, count(out, "[GadStand] <- PacketPlayOutEntityDestroy"), out);
		assertEquals(0, user.getAmmo(type("tnt-stand")));
		assertTrue(user.getCooldown(type("tnt-stand")) > 0);
		// The stands lie along +z from the owner, so he is pushed toward -z.
		assertTrue(owner.getVelocity().getZ() < 0, owner.getVelocity().toString());
	}

	@Test
	void tripwireHookPushesAwayWhoItPasses() {
		Player owner = equip("GadWire", "tripwire-hook");
		Player other = near("GadWireB", owner, 0, 1, 3);
		String out = Game.run("GadWire click right", "tick 3");
		int hook = spawned(out, "DROPPED_ITEM").get(0);
		// Passing the other player, three blocks along +z, the hook hurts him, pushes him past
		// four and is removed, all within three ticks.
		assertTrue(out.contains("#" + other.getEntityId() + " PLAYER GadWireB effect HURT"), out);
		assertTrue(out.contains("[GadWire] sound ENTITY_EXPERIENCE_ORB_PICKUP"), out);
		assertTrue(out.contains("remove #" + hook + " DROPPED_ITEM"), out);
		assertTrue(other.getLocation().getZ() > owner.getLocation().getZ() + 4, other.getLocation().toString());
	}

	@Test
	void witherSkullCarriesThePlayerAndBurstsHarmlessly() {
		Player owner = equip("GadSkull", "wither-skull");
		String out = Game.run("GadSkull click right");
		int skull = spawned(out, "WITHER_SKULL").get(0);
		assertEquals(skull, owner.getVehicle().getEntityId());
		// Its flight ends after the 2 seconds
		out = Game.run("tick 45");
		// 45 ticks pass the 40 ticks of 2 seconds; the skull is removed and the player set down.
		assertTrue(out.contains("sound ENTITY_WITHER_BREAK_BLOCK") && out.contains("remove #" + skull + " WITHER_SKULL"), out);
		assertNull(owner.getVehicle());

		// A hit is no explosion
		Game.user("GadSkull").setCooldown(type("wither-skull"), -1);
		skull = spawned(Game.run("GadSkull look 0 60", "GadSkull click right"), "WITHER_SKULL").get(0);
		out = Game.run("hit " + skull);
		assertTrue(out.contains("sound ENTITY_WITHER_BREAK_BLOCK") && out.contains("remove #" + skull), out);
		// The hit changes no block to air.
		assertFalse(out.contains("-> minecraft:air"), out);
	}

	@Test
	void longTeleportUnequipsSomeGadgets() {
		Player owner = equip("GadTeleport", "bat-swarm");
		Location at = owner.getLocation();
		// A 100-block teleport keeps the gadget.
		Game.run("GadTeleport tp " + (at.getX() + 100) + " 64 " + at.getZ());
		assertTrue(Game.user("GadTeleport").getCosmetic(CosmeticCategory.GADGETS).isEquipped());

		// This teleport is 150 blocks, from x+100 to x+250, and it unequips the gadget and empties
		// slot 4.
		String out = Game.run("GadTeleport tp " + (at.getX() + 250) + " 64 " + at.getZ());
		assertTrue(out.contains("[GadTeleport] inventory slot 4: empty"), out);
		assertFalse(Game.user("GadTeleport").getCosmetic(CosmeticCategory.GADGETS).isEquipped());

		// The TNT stand stays
		equip("GadTeleportB", "tnt-stand");
		// A change of world keeps the TNT stand equipped.
		Game.run("GadTeleportB tp world_nether");
		assertTrue(Game.user("GadTeleportB").getCosmetic(CosmeticCategory.GADGETS).isEquipped());
	}
}
