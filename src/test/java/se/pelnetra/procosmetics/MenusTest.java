/*
 * Exercises the main 3D menu and the category inventory menus by typing console lines as players
 * and checking the printed packet, chat and inventory lines together with the User's menu fields.
 * Every test joins a player of its own, so packet lines are told apart by the bracketed player
 * name. The use helper reaches a 3D button through the entity id of its slime, and most counts on
 * the 3D menu rest on each button being three spawned entities, one of them a slime. Category
 * slots are picked by a type's index in the category's type list, which is the menu's layout.
 */
package se.pelnetra.procosmetics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static se.pelnetra.procosmetics.Game.count;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_16_R3.scheduler.CraftScheduler;
import org.junit.jupiter.api.Test;

import se.pelnetra.procosmetics.cosmetic.AbstractCosmetic;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;

/**
 * The menus: the main 3D menu opened by the cosmetics command, its buttons and pages, and the
 * category inventory menus its buttons open.
 */
class MenusTest {

	// The enabled categories in menu order: page 0 shows the first five, page 1 the rest
	private static final String[] PAGE_0 = {"Death Effects", "Emotes", "Gadgets", "Miniatures", "Morphs"};
	/**
	 * Indexes into the 3D menu's button list: the five category buttons come first, so Gadgets,
	 * third in PAGE_0, is 2, then Back is 5 and Next is 6, seven buttons in all, matching the
	 * seven slimes counted on open.
	 */
	private static final int GADGETS_BUTTON = 2, BACK = 5, NEXT = 6;

	/**
	 * Clicks a button of the player's 3D menu through its slime and runs the tick that acts on it
	 */
	private static String use(String name, int button) {
		// A use line hits an entity by id, and the slime is the entity of a button that takes the
		// click; the index is a list position, so the constants above must follow the list order.
		int id = Game.user(name).get3DMenu().getButtons().get(button).getDisplay().getSlimeEntity().getEntityId();
		// The two lines' output is joined, so callers also see the packets sent by the tick that
		// acts on the click.
		return Game.run(name + " use " + id, "tick");
	}

	private static AbstractCosmetic gadget(String name) {
		AbstractCosmetic cosmetic = Game.user(name).getCosmetic(CosmeticCategory.GADGETS);
		// A user can keep a gadget cosmetic that is no longer equipped, so this gives null in that
		// case as well as when there is none, letting assertNull cover an unequip.
		return cosmetic != null && cosmetic.isEquipped() ? cosmetic : null;
	}

	@Test
	void openShowsTheButtons() {
		Game.join("MenuOpen");
		String out = Game.run("MenuOpen /cosmetics");
		// Seven buttons of three entities each give 21 spawn packets.
		assertEquals(21, count(out, "[MenuOpen] <- PacketPlayOutSpawnEntityLiving"), out);
		assertEquals(7, count(out, " SLIME at world "), out);
		for (String name : PAGE_0) {
			assertTrue(out.contains("name=\"" + name + "\""), name);
		}
		assertTrue(out.contains("name=\"Back\"") && out.contains("name=\"Next Page\""), out);
		// Some button entity wears a TNT item on its head; page 1 is checked for a saddle the same
		// way.
		assertTrue(out.contains("HEAD=TNT"), out);
		assertNotNull(Game.user("MenuOpen").get3DMenu());
	}

	@Test
	void nextPageShowsTheOtherCategories() {
		Game.join("MenuPage");
		Game.run("MenuPage /cosmetics");
		String out = use("MenuPage", NEXT);
		assertTrue(out.contains("name=\"Mounts\"") && out.contains("HEAD=SADDLE"), out);
		assertTrue(out.contains("name=\"Statuses\""), out);
		// Page 1 has three categories: the other two buttons are taken away (3 entities each)
		assertEquals(6, count(out, "[MenuPage] <- PacketPlayOutEntityDestroy"), out);
		// No spawn packet is sent, so the kept buttons show the new names without being spawned
		// again.
		assertFalse(out.contains("[MenuPage] <- PacketPlayOutSpawnEntityLiving"), out);
	}

	@Test
	void categoryButtonOpensItsMenu() {
		Game.join("MenuCategory");
		Game.run("MenuCategory /cosmetics");
		String out = use("MenuCategory", GADGETS_BUTTON);
		assertTrue(out.contains("[MenuCategory] opens 'Gadgets' (54 slots): 0: "), out);
		assertTrue(out.contains("\"TNT\"") && out.contains("\"Paintball\""), out);
		int last = CosmeticCategory.GADGETS.getTypes().size() - 1;
		// The slots run from 0 to one less than the number of gadget types and no further; the
		// leading comma keeps a slot such as 1 from matching inside 11.
		assertTrue(out.contains(", " + last + ": ") && !out.contains(", " + (last + 1) + ": "), out);
		assertNotNull(Game.user("MenuCategory").getMenuInventory());
	}

	@Test
	void clickingACosmeticEquipsIt() {
		Game.join("MenuEquip");
		Game.run("MenuEquip /cosmetics");
		use("MenuEquip", GADGETS_BUTTON);
		// The click both equips and closes the menu, and the TNT item lands in inventory slot 4.
		String out = Game.run("MenuEquip inv " + CosmeticCategory.GADGETS.getTypes().indexOf(CosmeticCategory.GADGETS.getType("tnt")));
		assertTrue(out.contains("[MenuEquip] closes 'Gadgets'"), out);
		assertTrue(out.contains("[MenuEquip] inventory slot 4: TNT"), out);
		assertSame(CosmeticCategory.GADGETS.getType("tnt"), gadget("MenuEquip").getCosmeticType());
	}

	@Test
	void refusedWithoutPermission() {
		// Joined without op, unlike Game.join, and sent to a negative x, which the positive spots
		// of Game.join never reach.
		Game.run("join MenuNoPerm", "MenuNoPerm tp -3000.5 64 0.5");
		String out = Game.click("MenuNoPerm", CosmeticCategory.GADGETS, "tnt");
		assertTrue(out.contains("[MenuNoPerm] chat: You do not have permission to use this cosmetic!"), out);
		// A refused click keeps the menu open with its inventory still set, so the inv line below
		// reaches the same menu without opening it again.
		assertFalse(out.contains("closes"), out);
		assertNull(gadget("MenuNoPerm"));
		assertNotNull(Game.user("MenuNoPerm").getMenuInventory());

		// The permission of that cosmetic is enough
		Game.run("perm MenuNoPerm procosmetics.gadgets.tnt");
		out = Game.run("MenuNoPerm inv " + CosmeticCategory.GADGETS.getTypes().indexOf(CosmeticCategory.GADGETS.getType("tnt")));
		assertFalse(out.contains("permission"), out);
		assertNotNull(gadget("MenuNoPerm"));
	}

	@Test
	void clickingTheEquippedOneUnequipsIt() {
		Game.join("MenuUnequip");
		// Each equip closes the menu, so each click goes through Game.click, which opens the
		// category menu first.
		Game.click("MenuUnequip", CosmeticCategory.GADGETS, "tnt");
		// Another cosmetic of the category takes its place
		String out = Game.click("MenuUnequip", CosmeticCategory.GADGETS, "paintball");
		assertTrue(out.contains("[MenuUnequip] inventory slot 4: EGG"), out);
		assertSame(CosmeticCategory.GADGETS.getType("paintball"), gadget("MenuUnequip").getCosmeticType());

		// Clicking the equipped type again unequips it: slot 4 empties and the menu closes.
		out = Game.click("MenuUnequip", CosmeticCategory.GADGETS, "paintball");
		assertTrue(out.contains("[MenuUnequip] inventory slot 4: empty"), out);
		assertTrue(out.contains("[MenuUnequip] closes 'Gadgets'"), out);
		assertNull(gadget("MenuUnequip"));
	}

	@Test
	void closingTheInventoryForgetsTheMenu() {
		Game.join("MenuClose");
		ProCosmetics.getPlugin().getMenuManager().openCategoryMenu(Game.user("MenuClose"), CosmeticCategory.GADGETS);
		String out = Game.run("MenuClose close");
		assertTrue(out.contains("[MenuClose] closes 'Gadgets'"), out);
		assertNull(Game.user("MenuClose").getMenuInventory());
		// A click now is no menu click: nothing is equipped
		Game.run("MenuClose inv 0");
		// Slot 0 holds a gadget type while the menu is open, so null here shows the click was not
		// taken as a menu click.
		assertNull(gadget("MenuClose"));
	}

	@Test
	void walkingAwayClosesTheMenuUntilTheReopenDelay() {
		Game.join("MenuWalk");
		Game.run("MenuWalk /cosmetics");
		// Moving away ends the menu on the next tick, taking away all 21 entities.
		String out = Game.run("MenuWalk move 0 8", "tick");
		assertEquals(21, count(out, "[MenuWalk] <- PacketPlayOutEntityDestroy"), out);
		assertNull(Game.user("MenuWalk").get3DMenu());

		// Reopening waits 30 ticks
		assertFalse(Game.run("MenuWalk /cosmetics").contains("[MenuWalk] <- PacketPlayOutSpawnEntityLiving"));
		// 29 ticks after the close the command still spawns nothing; one more tick and it opens.
		Game.run("tick 29");
		assertFalse(Game.run("MenuWalk /cosmetics").contains("[MenuWalk] <- PacketPlayOutSpawnEntityLiving"));
		Game.run("tick");
		assertTrue(Game.run("MenuWalk /cosmetics").contains("[MenuWalk] <- PacketPlayOutSpawnEntityLiving"));
	}

	@Test
	void pagesWrapBackCloseAndTheCommandToggles() {
		Game.join("MenuBack");
		Game.run("MenuBack /cosmetics");
		use("MenuBack", NEXT);
		// Next on the last page goes back to page 0, its hidden buttons shown again
		String out = use("MenuBack", NEXT);
		assertEquals(6, count(out, "[MenuBack] <- PacketPlayOutSpawnEntityLiving"), out);
		assertTrue(out.contains("name=\"Death Effects\"") && out.contains("name=\"Morphs\""), out);
		use("MenuBack", NEXT);
		// Back on page 1 goes to page 0 and keeps the menu open.
		out = use("MenuBack", BACK);
		assertTrue(out.contains("name=\"Death Effects\""), out);
		assertNotNull(Game.user("MenuBack").get3DMenu());
		// Back on page 0 of the main menu closes it
		out = use("MenuBack", BACK);
		assertEquals(21, count(out, "[MenuBack] <- PacketPlayOutEntityDestroy"), out);
		assertNull(Game.user("MenuBack").get3DMenu());

		// The command closes an open menu, leaving no menu task behind but the reopen delay
		Game.run("tick 30");
		// The pending count is read after the reopen delay of the Back close has run out, so that
		// delay is not in it.
		CraftScheduler scheduler = (CraftScheduler) Bukkit.getScheduler();
		int tasks = scheduler.getPendingCount();
		Game.run("MenuBack /cosmetics");
		out = Game.run("MenuBack /cosmetics");
		assertEquals(21, count(out, "[MenuBack] <- PacketPlayOutEntityDestroy"), out);
		assertNull(Game.user("MenuBack").get3DMenu());
		// Open then close leaves exactly one more pending task, the new reopen delay; a menu task
		// still pending would add to it.
		assertEquals(tasks + 1, scheduler.getPendingCount());
	}
}
