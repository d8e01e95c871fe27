package se.pelnetra.procosmetics.cosmetic.mount;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import se.pelnetra.procosmetics.Game;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;

/**
 * The horse mounts, each equipped from the mounts menu: the horse under its rider with its
 * decorations, particles and trail, moved on a long teleport and gone when left or unequipped.
 */
class MountsTest {

	private static final Set<String> joined = new HashSet<>();

	/**
	 * Joins the player (once), equips the mount from the menu and checks he rides the mob spawned
	 * for it; returns what that printed
	 */
	private static String mount(String name, String key, String mob) {
		Player player = joined.add(name) ? Game.join(name) : Game.user(name).getPlayer();
		String out = Game.click(name, CosmeticCategory.MOUNTS, key);
		assertTrue(out.contains("spawn #" + player.getVehicle().getEntityId() + " " + mob + " at "), out);
		return out;
	}

	/**
	 * The rider moves his mount one block forward, and 5 ticks run (moving is checked every 4 ticks)
	 */
	private static String ride(String name) {
		Location at = Game.user(name).getPlayer().getVehicle().getLocation();
		return Game.run(name + " move " + at.getX() + " " + at.getY() + " " + (at.getZ() + 1), "tick 5");
	}

	/**
	 * The ids of the packet entities spawned for the player that show this item on their head
	 */
	private static List<String> stands(String out, String name, String helmet) {
		List<String> ids = new ArrayList<>();
		Matcher matcher = Pattern.compile("\\[" + name + "] <- PacketPlayOutEntityEquipment id=(\\d+) HEAD=" + helmet + "\n").matcher(out);
		while (matcher.find()) {
			ids.add(matcher.group(1));
		}
		return ids;
	}

	@AfterEach
	void quit() {
		joined.forEach(name -> Game.run(name + " quit"));
		joined.clear();
	}

	@Test
	void reindeerCarriesItsAntlersAndSnow() {
		String out = mount("MntDeer", "reindeer", "HORSE");
		assertEquals(Horse.Color.BROWN, ((Horse) Game.user("MntDeer").getPlayer().getVehicle()).getColor());
		List<String> antlers = stands(out, "MntDeer", "DEAD_BUSH");
		assertEquals(2, antlers.size(), out);

		out = ride("MntDeer");
		assertTrue(out.contains("particle REDSTONE") && out.contains("dust #FF0000") && out.contains("particle SNOW_SHOVEL"), out);
		for (String antler : antlers) {
			assertTrue(out.contains("[MntDeer] <- PacketPlayOutEntityTeleport id=" + antler + " "), out);
		}
	}

	@Test
	void unicornDrawsARainbowAndATrailWhileRidden() {
		String out = mount("MntUni", "unicorn", "HORSE");
		assertEquals(Horse.Color.WHITE, ((Horse) Game.user("MntUni").getPlayer().getVehicle()).getColor());
		assertEquals(1, stands(out, "MntUni", "BLAZE_ROD").size(), out);
		out = Game.run("tick 5");
		assertFalse(out.contains("dust #"), out);

		out = ride("MntUni");
		// The bands from red at the top to purple at the bottom
		String bands = Pattern.compile("dust (#\\w{6})").matcher(out).results().map(band -> band.group(1)).distinct().reduce("", String::concat);
		assertEquals("#FF0000#FFA500#FFFF00#00FF00#008000#00FFFF#0000FF#800080", bands, out);
		assertTrue(Pattern.compile("\\[MntUni] fake block -?\\d+ 63 \\d+: minecraft:(pink|purple)_wool").matcher(out).find(), out);
		// The trail block is back after its 3 seconds
		assertTrue(Pattern.compile("\\[MntUni] fake block -?\\d+ 63 \\d+: minecraft:grass_block").matcher(Game.run("tick 60")).find());
	}

	@Test
	void skeletonAndZombieHorsesTossItemsAndLayTrails() {
		String[][] mounts = {{"skeleton-horse", "SKELETON_HORSE", "BONE", "FLAME", "(orange|yellow)_terracotta"},
				{"zombie-horse", "ZOMBIE_HORSE", "ROTTEN_FLESH", "CRIT_MAGIC", "(green_terracotta|mossy_cobblestone)"}};
		for (int i = 0; i < mounts.length; i++) {
			String[] mount = mounts[i];
			String name = "MntUndead" + i;
			mount(name, mount[0], mount[1]);
			// The first check of his moving is a base only
			String out = Game.run("tick 4");
			assertTrue(out.contains("[" + name + "] <- PacketPlayOutEntityMetadata id=") && out.contains(" DROPPED_ITEM item=" + mount[2]), out);
			assertTrue(out.contains("particle " + mount[3] + " "), out);
			out = ride(name);
			assertTrue(Pattern.compile("\\[" + name + "] fake block -?\\d+ 63 \\d+: minecraft:" + mount[4]).matcher(out).find(), out);
		}
	}

	@Test
	void longTeleportMovesTheMount() {
		mount("MntTp", "skeleton-horse", "SKELETON_HORSE");
		Player player = Game.user("MntTp").getPlayer();
		Entity horse = player.getVehicle();
		Location to = player.getLocation().add(0, 0, 200);
		String out = Game.run("MntTp tp " + to.getX() + " 64 " + to.getZ(), "tick");
		assertTrue(out.contains("remove #" + horse.getEntityId() + " SKELETON_HORSE"), out);
		assertEquals(to.getZ(), player.getVehicle().getLocation().getZ(), 1E-9);

		Game.run("MntTp tp world_nether", "tick");
		assertEquals("world_nether", player.getVehicle().getWorld().getName());
		assertTrue(Game.user("MntTp").getCosmetic(CosmeticCategory.MOUNTS).isEquipped());
	}

	@Test
	void dismountingOrUnequippingRemovesTheMount() {
		mount("MntOff", "zombie-horse", "ZOMBIE_HORSE");
		Player player = Game.user("MntOff").getPlayer();
		int horse = player.getVehicle().getEntityId();
		String out = Game.run("MntOff sneak on", "tick");
		assertTrue(out.contains("remove #" + horse + " ZOMBIE_HORSE"), out);
		assertFalse(Game.user("MntOff").getCosmetic(CosmeticCategory.MOUNTS).isEquipped());

		Game.run("MntOff sneak off");
		mount("MntOff", "zombie-horse", "ZOMBIE_HORSE");
		horse = player.getVehicle().getEntityId();
		out = Game.click("MntOff", CosmeticCategory.MOUNTS, "zombie-horse");
		assertTrue(out.contains("remove #" + horse + " ZOMBIE_HORSE"), out);
		assertNull(player.getVehicle());
		assertFalse(Game.run("tick 10").contains("[MntOff] <- PacketPlayOutSpawnEntity "));
	}
}
