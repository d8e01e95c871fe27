/*
 * Checks each morph through the Game test harness: players are joined through join and near, which
 * record their names in the shared joined list, a morph is equipped from the menu by morph, and
 * commands and ticks are driven with Game.run while the printed packet, sound and particle lines
 * and the players' state are asserted. The joined list is shared by all tests and is emptied by
 * quit after each one, so every player joined here leaves before the next test. disguise reads the
 * entity id of the owner's current morph, so it is only usable while a morph is equipped.
 */
package se.pelnetra.procosmetics.cosmetic.morph;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static se.pelnetra.procosmetics.Game.count;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import se.pelnetra.procosmetics.Game;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;

/**
 * The morphs, each equipped from the morphs menu and seen by a player beside the owner, their
 * abilities used as a player uses them, the ability cooldown, self-view and unmorphing.
 */
class MorphsTest {

	/**
	 * Names of every player joined through join during the current test, in join order; quit
	 * empties it after each test.
	 */
	private static final List<String> joined = new ArrayList<>();

	/**
	 * Joins the owner and a viewer standing dz blocks in front of him, then equips the morph from
	 * the menu, checks the viewer sees its mob instead of the owner and returns the viewer
	 */
	private static Player morph(String name, String key, String mob, double dz) {
		// The owner joins first so near can place the viewer relative to his location.
		Player owner = join(name);
		// The viewer's name is the owner's with "B" added, which is how the assertions below build
		// "[nameB]".
		Player viewer = near(name + "B", owner, dz);
		String out = Game.click(name, CosmeticCategory.MORPHS, key);
		// The disguise id is read after the click, once the morph is equipped, and must match the
		// id in the spawn packet the viewer got.
		assertTrue(out.contains("[" + name + "B] <- PacketPlayOutSpawnEntityLiving id=" + disguise(name) + " " + mob + " "), out);
		// The trailing newline keeps the match on this exact owner name rather than on a longer
		// one that starts with it.
		assertTrue(out.contains("[" + name + "B] no longer sees " + name + "\n"), out);
		// The owner does not see his own disguise
		assertTrue(out.contains("[" + name + "] <- PacketPlayOutEntityDestroy ids=[" + disguise(name) + "]"), out);
		return viewer;
	}

	/**
	 * The name is recorded before Game.join is called, so quit also reaches a player whose join
	 * threw.
	 */
	private static Player join(String name) {
		joined.add(name);
		return Game.join(name);
	}

	/**
	 * Only z changes; x and y are the other player's, so with that player at z 0.5 and dz 2 the
	 * new player stands at z 2.5.
	 */
	private static Player near(String name, Player of, double dz) {
		join(name);
		Location at = of.getLocation();
		Game.run(name + " tp " + at.getX() + " " + at.getY() + " " + (at.getZ() + dz));
		// The player is looked up again by exact name after the teleport command.
		return Bukkit.getPlayerExact(name);
	}

	/**
	 * Casting null succeeds in Java, so with no morph equipped this fails on getNmsEntity with a
	 * NullPointerException.
	 */
	private static int disguise(String name) {
		return ((AbstractMorph) Game.user(name).getCosmetic(CosmeticCategory.MORPHS)).getNmsEntity().getEntityId();
	}

	/**
	 * The players leave, so the morphs they wear do not stay on the shared server
	 */
	@AfterEach
	void quit() {
		// Each recorded player quits, which also takes away any morph he still wears.
		joined.forEach(name -> Game.run(name + " quit"));
		joined.clear();
	}

	@Test
	void leftClickMorphsMakeTheirSound() {
		// Each row holds the menu key, the mob named in the spawn packet and the sound a left
		// click must play.
		String[][] morphs = {{"cat", "CAT", "ENTITY_CAT_HURT"}, {"cow", "COW", "ENTITY_COW_AMBIENT"},
				{"zombie-pigman", "ZOMBIFIED_PIGLIN", "ENTITY_ZOMBIFIED_PIGLIN_HURT"}};
		for (int i = 0; i < morphs.length; i++) {
			String[] morph = morphs[i];
			// Each morph gets its own owner and viewer; index 2, MorClick2, is the zombie pigman
			// used after the loop.
			String name = "MorClick" + i;
			morph(name, morph[0], morph[1], 2);
			// The space after the sound name stops a longer sound name from matching.
			String out = Game.run("tick", name + " click left");
			assertTrue(out.contains("sound " + morph[2] + " "), out);
		}
		// The zombie pigman swings his arm with the owner's
		assertTrue(Game.run("MorClick2 click left").contains("[MorClick2B] <- PacketPlayOutAnimation id=" + disguise("MorClick2") + " animation=0"));
		// and holds what he holds, nothing once his hand is empty
		Bukkit.getPlayerExact("MorClick2").getInventory().setItem(1, new ItemStack(Material.TNT));
		// Slot 1 holds the TNT set above and slot 2 is left empty, so the disguise's hand shows
		// TNT and then AIR.
		String hand = "[MorClick2B] <- PacketPlayOutEntityEquipment id=" + disguise("MorClick2") + " MAINHAND=";
		// The equipment packet is expected after the slot change and one tick.
		assertTrue(Game.run("MorClick2 slot 1", "tick").contains(hand + "TNT"));
		assertTrue(Game.run("MorClick2 slot 2", "tick").contains(hand + "AIR"));
	}

	@Test
	void abilityIsRefusedWhileItsCooldownRuns() {
		morph("MorCool", "cat", "CAT", 2);
		// The second click comes 39 ticks after the first, inside the 40-tick cooldown (2 seconds
		// at 20 ticks per second), so only one hurt sound is printed.
		String out = Game.run("MorCool click left", "tick 39", "MorCool click left");
		assertEquals(1, count(out, "sound ENTITY_CAT_HURT"), out);
		// The 2 seconds are over
		assertTrue(Game.run("tick", "MorCool click left").contains("sound ENTITY_CAT_HURT"));
	}

	@Test
	void creeperChargesWhileSneakingAndExplodesOnRelease() {
		Player viewer = morph("MorCreeper", "creeper", "CREEPER", 2);
		Location start = viewer.getLocation();
		// Released too soon it only calms down
		String out = Game.run("MorCreeper sneak on", "tick 10", "MorCreeper sneak off", "tick");
		// Ten ticks of sneaking are enough to show the powered, ignited state and the primed
		// sound.
		assertTrue(out.contains("CREEPER goals=3 powered ignited") && out.contains("sound ENTITY_CREEPER_PRIMED"), out);
		// After release the last printed line is plain creeper metadata without the charge flags.
		assertTrue(out.endsWith("CREEPER goals=3\n"), out);
		assertFalse(out.contains("EXPLOSION_HUGE"), out);

		// A 32-tick charge is held before release, and this time the explosion particle and sound
		// follow.
		out = Game.run("MorCreeper sneak on", "tick 32", "MorCreeper sneak off", "tick");
		assertTrue(out.contains("particle EXPLOSION_HUGE") && out.contains("sound ENTITY_GENERIC_EXPLODE"), out);
		// Two more ticks pass before the viewer's position is read, so the knockback has moved
		// him.
		Game.run("tick 2");
		// The viewer must end more than a block further along z and higher than where he stood.
		assertTrue(viewer.getLocation().getZ() > start.getZ() + 1 && viewer.getLocation().getY() > start.getY(), viewer.getLocation().toString());
		// The cooldown keeps it from charging again
		assertFalse(Game.run("MorCreeper sneak on", "tick").contains("powered"));
	}

	@Test
	void donkeyRearsWhenItJumpsAndBrays() {
		morph("MorDonkey", "donkey", "DONKEY", 2);
		Player owner = Bukkit.getPlayerExact("MorDonkey");
		// The donkey morph sets the owner's walk speed to 0.4; unmorphing at the end brings it
		// back to 0.2.
		assertEquals(0.4F, owner.getWalkSpeed());
		Location at = owner.getLocation();
		// Moving the owner up to y 65.5 at the same x and z acts as the jump.
		String out = Game.run("MorDonkey move " + at.getX() + " 65.5 " + at.getZ(), "tick");
		assertTrue(out.contains("[MorDonkeyB] <- PacketPlayOutEntityMetadata id=" + disguise("MorDonkey") + " DONKEY goals=3 standing"), out);
		out = Game.run("tick 20");
		// Twenty ticks later the owner is on the ground and the donkey metadata has lost its
		// standing flag.
		assertTrue(out.contains("DONKEY goals=3\n") && owner.isOnGround(), out);
		assertTrue(Game.run("MorDonkey click left").contains("sound ENTITY_DONKEY_ANGRY"));

		Game.click("MorDonkey", CosmeticCategory.MORPHS, "donkey");
		assertEquals(0.2F, owner.getWalkSpeed());
	}

	@Test
	void ironGolemThrowsThePlayersInFront() {
		Player viewer = morph("MorGolem", "iron-golem", "IRON_GOLEM", 2);
		String out = Game.run("MorGolem click left");
		assertTrue(out.contains("[MorGolemB] <- PacketPlayOutEntityStatus id=" + disguise("MorGolem") + " status=4"), out);
		assertTrue(out.contains("particle CLOUD x5") && out.contains("sound ENTITY_IRON_GOLEM_HURT"), out);
		// The viewer's z is taken before the tick in which the throw moves him.
		double z = viewer.getLocation().getZ();
		Game.run("tick");
		assertTrue(viewer.getLocation().getZ() > z && viewer.getLocation().getY() > 64, viewer.getLocation().toString());
	}

	@Test
	void magmaCubeRabbitAndSlimeJumpWhenSneaking() {
		// Each row holds the key, mob, jump sound and particle; the viewer stands 20 blocks away,
		// outside the jump.
		String[][] morphs = {{"magma-cube", "MAGMA_CUBE", "ENTITY_MAGMA_CUBE_JUMP", "LAVA"},
				{"rabbit", "RABBIT", "ENTITY_RABBIT_JUMP", "FIREWORKS_SPARK"}, {"slime", "SLIME", "ENTITY_SLIME_JUMP", "SLIME"}};
		for (int i = 0; i < morphs.length; i++) {
			String[] morph = morphs[i];
			String name = "MorJump" + i;
			morph(name, morph[0], morph[1], 20);
			Player owner = Bukkit.getPlayerExact(name);
			Location start = owner.getLocation();
			// Looking down, the jump still goes forward and up
			String out = Game.run(name + " look 0 30", name + " sneak on", "tick");
			assertTrue(out.contains("sound " + morph[2] + " ") && out.contains("particle " + morph[3] + " "), out);
			assertTrue(owner.getLocation().getZ() > start.getZ() + 0.5 && owner.getLocation().getY() > start.getY(), owner.getLocation().toString());
		}
	}

	@Test
	void pigBumpsWhoComesNearAndOinks() {
		// The viewer starts only 1.5 blocks away, close enough to be bumped; one tick after the
		// oink he must be more than 2 blocks off.
		Player viewer = morph("MorPig", "pig", "PIG", 1.5);
		Player owner = Bukkit.getPlayerExact("MorPig");
		String out = Game.run("tick 5");
		assertTrue(out.contains("sound ENTITY_PIG_AMBIENT"), out);
		Game.run("tick");
		assertTrue(viewer.getLocation().getZ() - owner.getLocation().getZ() > 2, out);
		assertTrue(Game.run("MorPig click left").contains("sound ENTITY_PIG_AMBIENT"));
	}

	@Test
	void sheepTakesAColourWhenSneaking() {
		morph("MorSheep", "sheep", "SHEEP", 2);
		String out = Game.run("MorSheep sneak on");
		// Only the presence of a colour in the metadata is checked, not which colour.
		assertTrue(out.contains("[MorSheepB] <- PacketPlayOutEntityMetadata id=" + disguise("MorSheep") + " SHEEP goals=3 color="), out);
		assertTrue(out.contains("sound ENTITY_SHEEP_AMBIENT") && out.contains("particle CLOUD x5"), out);
		// It swings its head with the owner's arm
		assertTrue(Game.run("MorSheep click left").contains("[MorSheepB] <- PacketPlayOutAnimation"));
	}

	@Test
	void slimeBlockKnocksBackThePlayerItHits() {
		Player viewer = morph("MorSlime", "slime", "SLIME", 3);
		String out = Game.run("tick", "MorSlime click left");
		// A left click after one tick spawns exactly one falling block.
		assertEquals(1, count(out, " FALLING_BLOCK at "), out);
		out = Game.run("tick 3");
		assertTrue(out.contains("sound ENTITY_SLIME_ATTACK") && out.contains("effect STEP_SOUND SLIME_BLOCK"), out);
		// Within 3 ticks the block's metadata is printed and a remove line shows it gone.
		assertTrue(out.contains(" FALLING_BLOCK\n") && out.contains("remove #"), out);
		Game.run("tick");
		// The viewer started 3 blocks away, so this proves he was pushed further along z.
		assertTrue(viewer.getLocation().getZ() > Bukkit.getPlayerExact("MorSlime").getLocation().getZ() + 3, viewer.getLocation().toString());
	}

	@Test
	void snowmanSnowballKnocksBackWithoutDamage() {
		Player viewer = morph("MorSnow", "snowman", "SNOWMAN", 5);
		String out = Game.run("MorSnow click left");
		assertTrue(out.contains("sound ENTITY_CHICKEN_EGG"), out);
		// The regex pulls the snowball's entity id out of its spawn line; (?s) lets the dots run
		// across lines.
		String ball = out.replaceAll("(?s).*spawn #(\\d+) SNOWBALL.*", "$1");
		// The hit command makes that snowball strike the viewer by entity id.
		out = Game.run("tick", "hit " + ball + " " + viewer.getEntityId(), "tick");
		assertTrue(out.contains("effect STEP_SOUND SNOW_BLOCK"), out);
		// Health stays at 20 while the viewer ends more than 5.5 blocks from the owner, having
		// started 5 away.
		assertEquals(20, viewer.getHealth());
		assertTrue(viewer.getLocation().getZ() > Bukkit.getPlayerExact("MorSnow").getLocation().getZ() + 5.5, viewer.getLocation().toString());
	}

	@Test
	void spiderHitConfusesThePlayerWithoutDamage() {
		Player viewer = morph("MorSpider", "spider", "SPIDER", 2);
		String out = Game.run("MorSpider attack " + viewer.getEntityId());
		// The confusion lasts 180 ticks and the blindness 60.
		assertTrue(out.contains("MorSpiderB potion CONFUSION 180 ticks") && out.contains("MorSpiderB potion BLINDNESS 60 ticks"), out);
		assertTrue(out.contains("sound ENTITY_WOLF_HOWL") && out.contains("sound ENTITY_SPIDER_HURT"), out);
		assertEquals(20, viewer.getHealth());
		// While the cooldown runs it is a plain hit
		Game.run("MorSpider attack " + viewer.getEntityId());
		// During the cooldown the attack is an ordinary hit, taking health from 20 to 19.
		assertEquals(19, viewer.getHealth());
	}

	@Test
	void selfViewShowsTheOwnerHisDisguise() {
		morph("MorSelf", "cow", "COW", 2);
		int id = disguise("MorSelf");
		// With self-view on, each tick sends the disguise's teleport to its own owner.
		Game.user("MorSelf").setSelfViewMorph(true, true);
		String out = Game.run("tick");
		assertTrue(out.contains("[MorSelf] <- PacketPlayOutEntityTeleport id=" + id), out);
		Game.user("MorSelf").setSelfViewMorph(false, true);
		out = Game.run("tick");
		assertFalse(out.contains("[MorSelf] <- PacketPlayOutEntityTeleport"), out);

		// Morphing with self-view on shows it at once
		Game.user("MorSelf").setSelfViewMorph(true, false);
		Game.click("MorSelf", CosmeticCategory.MORPHS, "cow");
		out = Game.click("MorSelf", CosmeticCategory.MORPHS, "pig");
		assertTrue(out.contains("[MorSelf] <- PacketPlayOutSpawnEntityLiving id=" + disguise("MorSelf") + " PIG"), out);
	}

	@Test
	void theDisguiseFollowsItsOwnerToWhoeverIsNear() {
		Location at = join("MorTrack").getLocation();
		// The viewer stands 100 blocks away, too far to get the disguise at first.
		near("MorTrackB", Bukkit.getPlayerExact("MorTrack"), 100);
		String out = Game.click("MorTrack", CosmeticCategory.MORPHS, "cow") + Game.run("tick");
		assertTrue(out.contains("[MorTrackB] no longer sees MorTrack"), out);
		assertFalse(out.contains("[MorTrackB] <- PacketPlayOutSpawnEntityLiving"), out);
		int id = disguise("MorTrack");
		// Walking to 3 blocks from the owner brings the cow's spawn to the viewer after one tick.
		out = Game.run("MorTrackB move " + at.getX() + " 64 " + (at.getZ() + 3), "tick");
		assertTrue(out.contains("[MorTrackB] <- PacketPlayOutSpawnEntityLiving id=" + id + " COW"), out);

		// Into another world: gone here, seen there
		out = Game.run("MorTrack tp 5000 64 0.5 world_nether", "MorTrackB tp 5000 64 3 world_nether", "tick");
		assertTrue(out.contains("[MorTrackB] <- PacketPlayOutEntityDestroy ids=[" + id + "]"), out);
		assertTrue(out.contains("[MorTrackB] <- PacketPlayOutSpawnEntityLiving id=" + id + " COW at world_nether"), out);
	}

	@Test
	void unmorphShowsThePlayerAgain() {
		morph("MorUn", "cow", "COW", 2);
		int id = disguise("MorUn");
		// Clicking the equipped morph again unmorphs the owner.
		String out = Game.click("MorUn", CosmeticCategory.MORPHS, "cow");
		assertTrue(out.contains("[MorUnB] <- PacketPlayOutEntityDestroy ids=[" + id + "]"), out);
		assertTrue(out.contains("[MorUnB] sees MorUn again"), out);
		// The space after the id keeps an id that merely starts with these digits from matching.
		assertFalse(Game.run("tick").contains("id=" + id + " "));
	}
}
