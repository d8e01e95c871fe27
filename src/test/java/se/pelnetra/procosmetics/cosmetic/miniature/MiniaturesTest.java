package se.pelnetra.procosmetics.cosmetic.miniature;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static se.pelnetra.procosmetics.Game.count;

import java.util.Locale;
import java.util.regex.Pattern;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import se.pelnetra.procosmetics.Game;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmeticType;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;

/**
 * The miniatures, equipped from their menu: the small stand beside the player with its items and
 * particles, following him, moved on a long teleport and gone on unequip.
 */
class MiniaturesTest {

	private static final CosmeticCategory MINIATURES = CosmeticCategory.MINIATURES;

	private static int id(String name) {
		return ((AbstractMiniature) Game.user(name).getCosmetic(MINIATURES)).getNMSEntity().getEntityId();
	}

	/**
	 * A place on the ground as the packet lines print it
	 */
	private static String pos(double x, double z) {
		return String.format(Locale.ROOT, "%.2f,64.00,%.2f", x, z);
	}

	@Test
	void blazeFollowsBesideThePlayerWithItsItemsAndParticles() {
		Player owner = Game.join("MinBlaze");
		double x = owner.getLocation().getX();
		Game.join("MinBlazeB");
		Game.run("MinBlazeB tp " + (x + 3) + " 64 3");
		String out = Game.click("MinBlaze", MINIATURES, "blaze");
		int id = id("MinBlaze");
		// One block to his right: west of him while he looks south
		for (String name : new String[] { "[MinBlaze]", "[MinBlazeB]" }) {
			assertTrue(out.contains(name + " <- PacketPlayOutSpawnEntityLiving id=" + id + " ARMOR_STAND at world " + pos(x - 1, 0.5)), out);
			assertTrue(out.contains(name + " <- PacketPlayOutEntityMetadata id=" + id + " ARMOR_STAND small arms\n"), out);
			assertTrue(out.contains(name + " <- PacketPlayOutEntityEquipment id=" + id
					+ " MAINHAND=BLAZE_POWDER FEET=LEATHER_BOOTS LEGS=LEATHER_LEGGINGS CHEST=LEATHER_CHESTPLATE HEAD=PLAYER_HEAD"), out);
		}
		// Only players near see it
		assertEquals(6, count(out, " id=" + id + " "), out);

		// Lava every 5 ticks, a ring of 8 flames every 15
		out = Game.run("tick 15");
		assertEquals(3, count(out, "particle LAVA x1 at " + pos(x - 1, 0.5).replace(',', ' ')), out);
		assertEquals(8, count(out, "particle FLAME x1 "), out);

		// He walks and turns west: it stays on his right, now north of him
		out = Game.run("MinBlaze move 5 0", "tick");
		assertTrue(out.contains("[MinBlazeB] <- PacketPlayOutEntityTeleport id=" + id + " to world " + pos(x + 4, 0.5)), out);
		out = Game.run("MinBlaze look 90 0", "tick");
		assertTrue(out.contains("[MinBlaze] <- PacketPlayOutEntityTeleport id=" + id + " to world " + pos(x + 5, -0.5) + " yaw=90"), out);
	}

	@Test
	void miniatureIsMovedOnLongTeleportsAndGoesOnUnequip() {
		Player owner = Game.join("MinTp");
		double x = owner.getLocation().getX();
		Game.click("MinTp", MINIATURES, "cloud");
		int id = id("MinTp");

		// Into another world: gone from the old one, spawned beside him in the new
		String out = Game.run("MinTp tp " + x + " 64 0.5 world_nether", "tick");
		assertTrue(out.contains("[MinTp] <- PacketPlayOutEntityDestroy ids=[" + id + "]"), out);
		assertTrue(out.contains("[MinTp] <- PacketPlayOutSpawnEntityLiving id=" + id + " ARMOR_STAND at world_nether " + pos(x - 1, 0.5)), out);
		// Far in the same world, with its clouds there
		out = Game.run("MinTp tp " + x + " 64 5000.5", "tick");
		assertTrue(out.contains("[MinTp] <- PacketPlayOutEntityTeleport id=" + id + " to world_nether " + pos(x - 1, 5000.5)), out);
		assertEquals(3, count(out, "particle CLOUD x1 at " + pos(x - 1, 5000.5).replace(',', ' ')), out);

		// Clicking it again in the menu takes it away
		out = Game.click("MinTp", MINIATURES, "cloud");
		assertTrue(out.contains("[MinTp] <- PacketPlayOutEntityDestroy ids=[" + id + "]"), out);
		assertNull(Game.user("MinTp").getCosmetic(MINIATURES));
		out = Game.run("tick 5");
		assertFalse(out.contains("id=" + id + " ") || out.contains("5000.50"), out);
	}

	@Test
	void everyMiniatureIsEquippedInTurnFromTheMenu() {
		Game.join("MinAll");
		int previous = -1;
		for (AbstractCosmeticType type : MINIATURES.getTypes()) {
			String out = Game.click("MinAll", MINIATURES, type.getKey()) + Game.run("tick 15");
			int id = id("MinAll");
			assertTrue(Pattern.compile("\\[MinAll\\] <- PacketPlayOutEntityEquipment id=" + id + " .*HEAD=PLAYER_HEAD\n").matcher(out).find(), out);
			assertEquals(previous < 0 ? 0 : 1, count(out, "[MinAll] <- PacketPlayOutEntityDestroy ids=[" + previous + "]"), out);
			assertFalse(out.contains("generated an exception"), out);
			previous = id;
		}
		assertEquals(25, MINIATURES.getTypes().size());
	}
}
