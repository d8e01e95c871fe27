package se.pelnetra.procosmetics.cosmetic.emote;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static se.pelnetra.procosmetics.Game.count;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import se.pelnetra.procosmetics.Game;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;

/**
 * The emotes, equipped from their menu: the frames on the owner's head for the players near and in
 * his own helmet slot, their particles, and his real helmet back on unequip.
 */
class EmotesTest {

	private static final CosmeticCategory EMOTES = CosmeticCategory.EMOTES;

	/**
	 * Joins another player and puts him that far east of the given one
	 */
	private static void join(String name, Player near, double dx) {
		Game.join(name);
		Game.run(name + " tp " + (near.getLocation().getX() + dx) + " 64 0.5");
	}

	/**
	 * The items the player was shown in that packet, in order
	 */
	private static List<String> shown(String out, String packet) {
		List<String> items = new ArrayList<>();
		Matcher matcher = Pattern.compile(Pattern.quote(packet) + "(\\w+)\n").matcher(out);
		while (matcher.find()) {
			items.add(matcher.group(1));
		}
		return items;
	}

	private static List<String> frames(String key, int count) {
		List<ItemStack> frames = ((EmoteType) EMOTES.getType(key)).getFrames();
		List<String> items = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			items.add(frames.get(i % frames.size()).getType().name());
		}
		return items;
	}

	@Test
	void smileAnimatesOnTheHeadForPlayersNear() {
		Player owner = Game.join("EmoSmile");
		int id = owner.getEntityId();
		join("EmoSmileB", owner, 2);
		join("EmoSmileC", owner, 40);
		String out = Game.click("EmoSmile", EMOTES, "smile") + Game.run("tick 20");
		assertTrue(out.contains("[EmoSmile] sound ENTITY_HORSE_ARMOR"), out);
		// A frame every 2 ticks, from the first proximity check on
		assertEquals(frames("smile", 10), shown(out, "[EmoSmile] <- PacketPlayOutSetSlot window=0 slot=5 "), out);
		assertEquals(frames("smile", 10), shown(out, "[EmoSmileB] <- PacketPlayOutEntityEquipment id=" + id + " HEAD="), out);
		// Who is far sees his real head
		assertEquals(List.of("AIR"), shown(out, "[EmoSmileC] <- PacketPlayOutEntityEquipment id=" + id + " HEAD="), out);

		// Coming near, he sees it from the next check
		Game.run("EmoSmileC tp " + (owner.getLocation().getX() + 3) + " 64 0.5");
		out = Game.run("tick 60");
		assertTrue(shown(out, "[EmoSmileC] <- PacketPlayOutEntityEquipment id=" + id + " HEAD=").containsAll(List.of("ORANGE_CONCRETE", "LIME_CONCRETE")), out);
	}

	@Test
	void emotesShowTheirParticlesOnTheirFrames() {
		Player owner = Game.join("EmoParts");
		String[][] emotes = { { "love", "HEART x0", "2" }, { "kiss", "HEART x0", "1" }, { "angry", "VILLAGER_ANGRY x0", "15" },
				{ "crying", "WATER_DROP x1", "190" } };
		for (String[] emote : emotes) {
			// One whole animation
			int ticks = 2 * ((EmoteType) EMOTES.getType(emote[0])).getFrames().size();
			String out = Game.click("EmoParts", EMOTES, emote[0]) + Game.run("tick " + ticks);
			assertEquals(Integer.parseInt(emote[2]), count(out, "particle " + emote[1] + String.format(Locale.ROOT, " at %.2f ", owner.getLocation().getX())), emote[0] + out);
		}
	}

	@Test
	void unequipPutsTheRealHelmetBack() {
		Player owner = Game.join("EmoHelmet");
		int id = owner.getEntityId();
		join("EmoHelmetB", owner, 2);
		owner.getInventory().setHelmet(new ItemStack(Material.DIAMOND_HELMET));
		// A morph is taken off for the emote
		Game.click("EmoHelmet", CosmeticCategory.MORPHS, "pig");
		assertTrue(Game.user("EmoHelmet").hasCosmetic(CosmeticCategory.MORPHS));
		Game.click("EmoHelmet", EMOTES, "angry");
		assertFalse(Game.user("EmoHelmet").hasCosmetic(CosmeticCategory.MORPHS));
		Game.run("tick 6");

		String out = Game.click("EmoHelmet", EMOTES, "angry");
		assertTrue(out.contains("[EmoHelmet] <- PacketPlayOutSetSlot window=0 slot=5 DIAMOND_HELMET\n"), out);
		assertTrue(out.contains("[EmoHelmetB] <- PacketPlayOutEntityEquipment id=" + id + " HEAD=DIAMOND_HELMET\n"), out);
		out = Game.run("tick 70");
		assertEquals(List.of(), shown(out, "[EmoHelmet] <- PacketPlayOutSetSlot window=0 slot=5 "), out);
		assertEquals(List.of(), shown(out, "[EmoHelmetB] <- PacketPlayOutEntityEquipment id=" + id + " HEAD="), out);
	}
}
