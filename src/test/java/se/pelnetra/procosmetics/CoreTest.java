/*
 * Drives the plugin on a scripted server through Game: players join, console commands and ticks
 * run, menu items are clicked, and the tests check the printed output and the plugin's state.
 * Entity spawns and removals are found in that output by ids, and mount joins a player and gives
 * him the unicorn. Players named with "Core" are quit after each test, and listeners registered by
 * a test are unregistered in a finally block.
 */
package se.pelnetra.procosmetics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static se.pelnetra.procosmetics.Game.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.block.EntityBlockFormEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import se.pelnetra.procosmetics.api.events.PlayerEquipCosmeticEvent;
import se.pelnetra.procosmetics.api.events.PlayerPreEquipCosmeticEvent;
import se.pelnetra.procosmetics.api.events.PlayerUnequipCosmeticEvent;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmetic;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.EntityUtils;

/**
 * The core jobs: enabling, users joining and quitting, the root listeners that protect cosmetic
 * entities and players, cosmetics following teleports and vanishing, and the equip rules.
 */
class CoreTest {

	/**
	 * The ids of the entities of that type whose spawn (or removal) was printed
	 */
	private static List<Integer> ids(String out, String what, String type) {
		// Example: with "spawn" and "HORSE", the output "spawn #17 HORSE" gives [17]. "#5
		// SKELETON_HORSE" does not match, and neither does "HORSE_" followed by a word character,
		// because of the word boundary. Ids keep their printed order.
		List<Integer> ids = new ArrayList<>();
		Matcher matcher = Pattern.compile(what + " #(\\d+) " + type + "\\b").matcher(out);
		while (matcher.find()) {
			ids.add(Integer.parseInt(matcher.group(1)));
		}
		return ids;
	}

	/**
	 * Joins the player and equips the unicorn mount from the mounts menu
	 *
	 * @return The id of the mount's horse
	 */
	private static int mount(String name) {
		Game.join(name);
		// The output of one more tick is added, so a spawn line printed by the click or by that
		// tick is counted.
		List<Integer> horses = ids(Game.click(name, CosmeticCategory.MOUNTS, "unicorn") + Game.run("tick"), "spawn", "HORSE");
		assertEquals(1, horses.size());
		return horses.get(0);
	}

	/**
	 * Spawns an entity by console at this offset from the player and returns it
	 */
	private static Entity spawn(String type, Player near, double dx, double dz) {
		// The entity is placed at height 64, offset in x and z from the player. The type is
		// upper-cased to match the printed type, so "item_frame" is looked up as "ITEM_FRAME";
		// get(0) throws when no spawn line was printed.
		String out = Game.run("spawn " + type + " " + (near.getLocation().getX() + dx) + " 64 " + (near.getLocation().getZ() + dz));
		return entity(ids(out, "spawn", type.toUpperCase()).get(0));
	}

	/**
	 * Quits this class's players, so their cosmetics print nothing into other tests
	 */
	@AfterEach
	void quitPlayers() {
		// Loops over a copy, because quitting a player changes the online set.
		for (Player player : new ArrayList<>(Bukkit.getOnlinePlayers())) {
			if (player.getName().startsWith("Core")) {
				Game.run(player.getName() + " quit");
			}
		}
	}

	@Test
	void pluginEnables() {
		ProCosmetics plugin = ProCosmetics.getPlugin();
		assertTrue(plugin.isEnabled());
		assertNotNull(plugin.getMenuManager());
		assertNotNull(plugin.getTreasureChestManager());
		// The storage cannot initialise (hidden strings): it is left out and users live in memory
		assertNull(plugin.getStorageDatabase());
		// Each of these eight categories must have at least one cosmetic type; the category name
		// is the failure message.
		for (CosmeticCategory category : new CosmeticCategory[] { CosmeticCategory.GADGETS, CosmeticCategory.MORPHS,
				CosmeticCategory.MOUNTS, CosmeticCategory.MINIATURES, CosmeticCategory.EMOTES,
				CosmeticCategory.PARTICLE_EFFECTS, CosmeticCategory.DEATH_EFFECTS, CosmeticCategory.STATUSES }) {
			assertFalse(category.getTypes().isEmpty(), category.getName());
		}
	}

	@Test
	void joiningGivesAUser() {
		Player player = Game.join("CoreJoin");
		User user = Game.user("CoreJoin");
		assertEquals("CoreJoin", user.getName());
		assertSame(player, user.getPlayer());
		assertTrue(user.isCanOpen());
	}

	@Test
	void quittingUnequipsAndForgetsTheUser() {
		int horse = mount("CoreQuit");
		AbstractCosmetic mount = Game.user("CoreQuit").getCosmetic(CosmeticCategory.MOUNTS);
		Game.run("CoreQuit /cosmetics");
		// The menu is read before quitting, because the user is gone afterwards.
		Menu3D menu = Game.user("CoreQuit").get3DMenu();
		String out = Game.run("CoreQuit quit");
		// Exactly the mount's horse is removed, and nothing else.
		assertEquals(List.of(horse), ids(out, "remove", "HORSE"));
		assertFalse(mount.isEquipped());
		// The open 3D menu is closed with its timer
		assertTrue(menu.isCancelled());
		assertTrue(ProCosmetics.getPlugin().getUserManager().getUsers().stream().noneMatch(u -> u.getName().equals("CoreQuit")));
	}

	@Test
	void cosmeticsSpawnWhereAnotherPluginCancelsSpawns() {
		// Cancels every creature spawn while mount runs; mount still asserts that one horse was
		// spawned.
		Listener blocker = new Listener() {
			@EventHandler
			public void onSpawn(CreatureSpawnEvent event) {
				event.setCancelled(true);
			}
		};
		Game.CONSOLE.getServer().getPluginManager().registerEvents(blocker, ProCosmetics.getPlugin());
		try {
			mount("CoreSpawn");
		} finally {
			HandlerList.unregisterAll(blocker);
		}
	}

	@Test
	void cosmeticEntitiesTakeNoDamage() {
		int horse = mount("CoreHurt");
		Game.join("CoreHurt2");
		// The second player is moved next to the horse so he can attack it.
		Game.run("CoreHurt2 tp " + entity(horse).getLocation().getX() + " 64 3");
		Entity plain = spawn("horse", Bukkit.getPlayerExact("CoreHurt"), 0, 5);
		// An attack on the cosmetic horse prints no hurt line, while the plain horse prints "#id
		// HORSE hurt".
		assertFalse(Game.run("CoreHurt2 attack " + horse).contains("hurt"));
		assertTrue(Game.run("CoreHurt2 attack " + plain.getEntityId()).contains("#" + plain.getEntityId() + " HORSE hurt"));
		assertTrue(entity(horse).isValid());
	}

	@Test
	void fallAndSuffocationAreHarmlessWhileProtected() {
		Player player = Game.join("CoreFall");
		double x = player.getLocation().getX();
		// A teleport to height 70 followed by 20 ticks is enough for a fall to hurt an unprotected
		// player.
		assertTrue(Game.run("CoreFall tp " + x + " 70 0.5", "tick 20").contains("CoreFall hurt FALL"));

		User user = Game.user("CoreFall");
		user.setFallDamageProtection(10);
		assertFalse(Game.run("CoreFall tp " + x + " 70 0.5", "tick 20").contains("hurt"));
		// The stand-in never suffocates a player, so the server's damage event is fired here
		EntityDamageEvent suffocation = new EntityDamageEvent(player, DamageCause.SUFFOCATION, 1);
		Bukkit.getPluginManager().callEvent(suffocation);
		assertTrue(suffocation.isCancelled());
		// Only falls and suffocation are protected
		EntityDamageEvent fire = new EntityDamageEvent(player, DamageCause.FIRE, 1);
		Bukkit.getPluginManager().callEvent(fire);
		assertFalse(fire.isCancelled());

		// With the protection set to 0, suffocation is no longer cancelled.
		user.setFallDamageProtection(0);
		suffocation = new EntityDamageEvent(player, DamageCause.SUFFOCATION, 1);
		Bukkit.getPluginManager().callEvent(suffocation);
		assertFalse(suffocation.isCancelled());
	}

	@Test
	void cosmeticEntitiesFormNoBlocks() {
		// Nothing in the stand-in forms blocks, so the server's event is fired here
		int horse = mount("CoreForm");
		Player player = Bukkit.getPlayerExact("CoreForm");
		// Only the event whose entity is the cosmetic horse is cancelled; the same event from a
		// plain snowman goes through.
		EntityBlockFormEvent byCosmetic = new EntityBlockFormEvent(entity(horse), player.getLocation().getBlock(), player.getLocation().getBlock().getState());
		Bukkit.getPluginManager().callEvent(byCosmetic);
		assertTrue(byCosmetic.isCancelled());
		EntityBlockFormEvent byOther = new EntityBlockFormEvent(spawn("snowman", player, 0, 5), player.getLocation().getBlock(), player.getLocation().getBlock().getState());
		Bukkit.getPluginManager().callEvent(byOther);
		assertFalse(byOther.isCancelled());
	}

	@Test
	void hangingsAreKeptFromAndAsCosmeticEntities() {
		Player player = Game.join("CoreHang");
		// A cosmetic frame next to a plain explosion stays
		Entity cosmeticFrame = spawn("item_frame", player, 20, 0);
		EntityUtils.markEntity(cosmeticFrame);
		Game.run("explode " + spawn("creeper", player, 21, 0).getEntityId());
		assertTrue(cosmeticFrame.isValid());
		// A plain frame next to a cosmetic explosion stays
		Entity frame = spawn("item_frame", player, 40, 0);
		Entity cosmeticCreeper = spawn("creeper", player, 41, 0);
		EntityUtils.markEntity(cosmeticCreeper);
		Game.run("explode " + cosmeticCreeper.getEntityId());
		assertTrue(frame.isValid());
		// A plain frame next to a plain explosion is removed
		frame = spawn("item_frame", player, 60, 0);
		assertTrue(Game.run("explode " + spawn("creeper", player, 61, 0).getEntityId()).contains("remove #" + frame.getEntityId() + " ITEM_FRAME"));
	}

	@Test
	void bedWithOnlyCosmeticMonstersNear() {
		Player player = Game.join("CoreBed");
		String bed = "CoreBed bed " + player.getLocation().getBlockX() + " 64 2 ";
		// With no monsters near, the player sleeps; a marked zombie changes nothing, and only the
		// unmarked one makes the bed refuse as unsafe.
		assertTrue(Game.run(bed + "NOT_SAFE").contains("CoreBed] sleeps"));
		EntityUtils.markEntity(spawn("zombie", player, 3, 3));
		assertTrue(Game.run(bed + "NOT_SAFE").contains("CoreBed] sleeps"));
		spawn("zombie", player, -3, 3);
		assertTrue(Game.run(bed + "NOT_SAFE").contains("CoreBed] cannot sleep: NOT_SAFE"));
		// Only a bed refused as unsafe is let through
		assertTrue(Game.run(bed + "NOT_POSSIBLE_NOW").contains("CoreBed] cannot sleep: NOT_POSSIBLE_NOW"));
	}

	@Test
	void cosmeticsFollowLongTeleports() {
		int horse = mount("CoreTp");
		Player player = Bukkit.getPlayerExact("CoreTp");
		double x = player.getLocation().getX();
		// A teleport 300 blocks away removes the horse and spawns it again at the new spot.
		String out = Game.run("CoreTp tp " + x + " 64 300");
		assertEquals(List.of(horse), ids(out, "remove", "HORSE"));
		// Locale.ROOT keeps the decimal point a dot whatever the machine's locale, so the text
		// matches the printed line.
		assertTrue(out.contains("HORSE at " + String.format(java.util.Locale.ROOT, "%.2f", x) + " 64.00 300.00"), out);
		Game.run("tick");
		assertEquals(300.0, player.getVehicle().getLocation().getZ());
		out = Game.run("CoreTp tp world_nether");
		// The spawn line for the new world carries that world's name in brackets.
		assertTrue(Pattern.compile("\\[world_nether] spawn #\\d+ HORSE").matcher(out).find());
		Game.run("tick");
		assertSame(player.getWorld(), player.getVehicle().getWorld());
	}

	@Test
	void vanishingUnequipsAndShowingReequips() {
		mount("CoreVanish");
		AbstractCosmetic mount = Game.user("CoreVanish").getCosmetic(CosmeticCategory.MOUNTS);
		// Each step pairs a vanish or show command with the line it must print; commands of
		// several vanish plugins are mixed.
		String[][] steps = { { "cmi vanish CoreVanish", "remove" }, { "cmi unvanish CoreVanish", "spawn" },
				{ "essentials vanish CoreVanish on", "remove" }, { "supervanish show CoreVanish", "spawn" },
				{ "essentials vanish CoreVanish on", "remove" }, { "essentials vanish CoreVanish off", "spawn" } };
		for (String[] step : steps) {
			assertEquals(1, ids(Game.run(step[0]), step[1], "HORSE").size(), step[0]);
			assertEquals(step[1].equals("spawn"), mount.isEquipped(), step[0]);
			// The same cosmetic object stays with the user through each vanish and show, so
			// showing equips it again rather than making a new one.
			assertSame(mount, Game.user("CoreVanish").getCosmetic(CosmeticCategory.MOUNTS));
		}
	}

	@Test
	void closingTheMenuForgetsIt() {
		Game.join("CoreMenu");
		User user = Game.user("CoreMenu");
		// Opening the category menu sets the user's menu inventory, and closing it clears it.
		ProCosmetics.getPlugin().getMenuManager().openCategoryMenu(user, CosmeticCategory.MINIATURES);
		assertNotNull(user.getMenuInventory());
		Game.run("CoreMenu close");
		assertNull(user.getMenuInventory());
	}

	@Test
	void equipIsVetoableAndReplacesTheCategorysCosmetic() {
		List<String> events = new ArrayList<>();
		Listener listener = new Listener() {
			@EventHandler
			public void onPreEquip(PlayerPreEquipCosmeticEvent event) {
				// Only the reindeer is vetoed, and only for this test's player, so other tests'
				// equips go through.
				event.setCancelled(event.getPlayer().getName().equals("CoreEquip") && event.getCosmeticType().getKey().equals("reindeer"));
			}

			@EventHandler
			public void onEquip(PlayerEquipCosmeticEvent event) {
				events.add(event.getPlayer().getName() + " equip " + event.getCosmeticType().getKey());
			}

			@EventHandler
			public void onUnequip(PlayerUnequipCosmeticEvent event) {
				events.add(event.getPlayer().getName() + " unequip " + event.getCosmeticType().getKey());
			}
		};
		Game.CONSOLE.getServer().getPluginManager().registerEvents(listener, ProCosmetics.getPlugin());
		try {
			int horse = mount("CoreEquip");
			// The vetoed click spawns no horse, sends no events and leaves the unicorn's horse in
			// place.
			assertTrue(ids(Game.click("CoreEquip", CosmeticCategory.MOUNTS, "reindeer"), "spawn", "HORSE").isEmpty());
			assertTrue(entity(horse).isValid());
			String out = Game.click("CoreEquip", CosmeticCategory.MOUNTS, "skeleton-horse");
			assertEquals(List.of(horse), ids(out, "remove", "HORSE"));
			assertEquals(1, ids(out, "spawn", "SKELETON_HORSE").size());
			assertEquals("skeleton-horse", Game.user("CoreEquip").getCosmetic(CosmeticCategory.MOUNTS).getCosmeticType().getKey());
			// Lines from other players are dropped, leaving unicorn equip, unicorn unequip, then
			// skeleton-horse equip, in that order.
			events.removeIf(line -> !line.startsWith("CoreEquip "));
			assertEquals(List.of("CoreEquip equip unicorn", "CoreEquip unequip unicorn", "CoreEquip equip skeleton-horse"), events);
		} finally {
			HandlerList.unregisterAll(listener);
		}
	}

	@Test
	void aCosmeticThatCannotInitialiseIsLoggedAndLeftOut() {
		int horse = mount("CoreBroken");
		for (String key : new String[] { "dye-burst", "enchant" }) {
			String out = Game.click("CoreBroken", CosmeticCategory.DEATH_EFFECTS, key);
			// A failed creation is logged as a warning and never escapes as an event error.
			assertTrue(out.contains("[WARNING] [ProCosmetics] The " + key + " cosmetic could not be created"), out);
			assertFalse(out.contains("Could not pass event"));
		}
		User user = Game.user("CoreBroken");
		assertFalse(user.hasCosmetic(CosmeticCategory.DEATH_EFFECTS));
		assertTrue(entity(horse).isValid());
		assertTrue(user.getCosmetic(CosmeticCategory.MOUNTS).isEquipped());
		// The user still works afterwards: the next mount click removes the old horse.
		assertEquals(1, ids(Game.click("CoreBroken", CosmeticCategory.MOUNTS, "reindeer"), "remove", "HORSE").size());
	}

	@Test
	void deathUnequipsButKeepsTheCosmetics() {
		int horse = mount("CoreDeath");
		Game.click("CoreDeath", CosmeticCategory.MINIATURES, "bone");
		User user = Game.user("CoreDeath");
		AbstractCosmetic miniature = user.getCosmetic(CosmeticCategory.MINIATURES);
		assertTrue(miniature.isEquipped());
		assertEquals(List.of(horse), ids(Game.run("CoreDeath death"), "remove", "HORSE"));
		assertFalse(miniature.isEquipped());
		assertFalse(user.getCosmetic(CosmeticCategory.MOUNTS).isEquipped());
		// Death unequips both cosmetics, but the user keeps the same miniature object.
		assertSame(miniature, user.getCosmetic(CosmeticCategory.MINIATURES));
	}

	@Test
	void movementIsTracked() {
		Game.join("CoreMove");
		User user = Game.user("CoreMove");
		// Moving and then four ticks marks the user as moving; four ticks more without moving
		// clears it.
		Game.run("tick 4", "CoreMove move 2 0", "tick 4");
		assertTrue(user.isMoving());
		Game.run("tick 4");
		assertFalse(user.isMoving());
	}
}
