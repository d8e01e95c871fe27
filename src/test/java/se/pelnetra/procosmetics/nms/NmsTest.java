/*
 * Drives the plugin's NMS layer against the in-memory server and checks the lines that server
 * prints. A packet appears as "[player] <- Packet…" for each receiver, a block action under the
 * world name, and a fake block as a "fake block" line. Each test joins players under its own name
 * prefix, so state left by one test does not match another's assertions. Time passes only through
 * Game.run("tick n"), which returns what the ticks printed. Most checks therefore capture the
 * output around one call and search it per player name.
 */
package se.pelnetra.procosmetics.nms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Pattern;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

import se.pelnetra.procosmetics.BlockRestoreManager;
import se.pelnetra.procosmetics.Game;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.util.AbstractNBTItemStack;
import standin.Out;

/**
 * The NMS layer as its callers use it: packet entities, the emote helmet, the chest lid and fake blocks.
 */
public class NmsTest {

	/**
	 * Runs code that is not typed on the console and returns what it printed
	 */
	private static String capture(Runnable code) {
		// The first take discards earlier output, so only what the runnable prints is returned.
		Out.take();
		code.run();
		return Out.take();
	}

	/**
	 * Joins an owner and a player 3 blocks from him; a third player stays at his own spot, far away
	 */
	private static Player[] joinNearAndFar(String prefix) {
		Player owner = Game.join(prefix + "Owner");
		Player near = Game.join(prefix + "Near");
		// The console command moves the near player 3 blocks east of the owner at y 64 and z 0.5.
		// The far player is left where Game.join put him.
		Game.run(prefix + "Near tp " + (owner.getLocation().getX() + 3) + " 64 0.5");
		return new Player[]{owner, near, Game.join(prefix + "Far")};
	}

	private static AbstractNMSEntity create(NMSEntityType type, Location location) {
		// createEntity needs the world from the location, and setPositionRotation then places the
		// entity. No spawn packet goes out before spawn() is called.
		AbstractNMSEntity entity = ProCosmetics.getPlugin().getNMSEntityManager().createEntity(location.getWorld(), type);
		entity.setPositionRotation(location);
		return entity;
	}

	@Test
	public void aMarkedItemKeepsItsMark() {
		// The server starts with the first line run
		Game.run();
		AbstractNBTItemStack nbt = ProCosmetics.getPlugin().getNMSEntityManager().getNBTItemStack();
		ItemStack item = new ItemStack(Material.BONE);
		assertFalse(nbt.has(item, "cosmetic"));
		// After mark, read gives back the same string that was used as the key.
		nbt.mark(item, "cosmetic");
		assertTrue(nbt.has(item, "cosmetic"));
		assertEquals("cosmetic", nbt.read(item, "cosmetic"));
	}

	@Test
	public void packetArmorStandItemAndSlimeAppearToNearPlayersAndGoAway() {
		// One block off the owner on x and z, so the owner and the near player are in range.
		Location at = joinNearAndFar("NmsEnt")[0].getLocation().add(1, 0, 1);
		AbstractNMSEntity stand = create(NMSEntityType.ARMOR_STAND, at);
		AbstractNMSEntity item = create(NMSEntityType.ITEM, at);
		AbstractNMSEntity slime = create(NMSEntityType.SLIME, at);

		String out = capture(() -> {
			// As TntStandGadget, SparkleGadget and ArmorStandDisplay set them up
			stand.setInvisible(true);
			stand.setArmorStandSmall(true);
			stand.setHelmet(new ItemStack(Material.TNT));
			item.setEntityItemStack(new ItemStack(Material.LAPIS_BLOCK));
			item.setVelocity(new Vector(0, 0.5, 0));
			slime.setSlimeSize(2);
			stand.spawn();
			item.spawn();
			slime.spawn();
			// The lifetime is set after spawning and counts ticks, as the tick 19/tick 20 checks
			// below show.
			item.setLifetime(20);
		});
		// Both the owner and the near player must get every spawn, metadata and equipment packet.
		for (String name : new String[]{"NmsEntOwner", "NmsEntNear"}) {
			assertTrue(out.contains("[" + name + "] <- PacketPlayOutSpawnEntityLiving id=" + stand.getEntityId() + " ARMOR_STAND"), out);
			assertTrue(out.contains("[" + name + "] <- PacketPlayOutEntityMetadata id=" + stand.getEntityId() + " ARMOR_STAND invisible small"), out);
			assertTrue(out.contains("[" + name + "] <- PacketPlayOutEntityEquipment id=" + stand.getEntityId() + " HEAD=TNT"), out);
			assertTrue(out.contains("[" + name + "] <- PacketPlayOutSpawnEntity id=" + item.getEntityId() + " DROPPED_ITEM"), out);
			assertTrue(out.contains("[" + name + "] <- PacketPlayOutEntityMetadata id=" + item.getEntityId() + " DROPPED_ITEM item=LAPIS_BLOCK"), out);
			assertTrue(out.contains("[" + name + "] <- PacketPlayOutSpawnEntityLiving id=" + slime.getEntityId() + " SLIME"), out);
		}
		// These parts are checked once, without a player prefix, because they only have to appear
		// in the output somewhere.
		assertTrue(out.contains("velocity=0.00,0.50,0.00") && out.contains("size=2"), out);
		assertFalse(out.contains("[NmsEntFar]"), out);

		// The item goes away after its lifetime, the others when they are despawned
		assertFalse(Game.run("tick 19").contains("PacketPlayOutEntityDestroy ids=[" + item.getEntityId() + "]"));
		out = Game.run("tick");
		assertTrue(out.contains("[NmsEntNear] <- PacketPlayOutEntityDestroy ids=[" + item.getEntityId() + "]"), out);
		out = capture(() -> {
			stand.despawn();
			slime.despawn();
		});
		assertTrue(out.contains("[NmsEntOwner] <- PacketPlayOutEntityDestroy ids=[" + stand.getEntityId() + "]"), out);
		assertTrue(out.contains("[NmsEntNear] <- PacketPlayOutEntityDestroy ids=[" + slime.getEntityId() + "]"), out);
		assertFalse(out.contains("[NmsEntFar]"), out);
	}

	@Test
	public void viewersAreTrackedPerPlayer() {
		Player[] players = joinNearAndFar("NmsTrk");
		Location at = players[0].getLocation();
		AbstractNMSEntity stand = create(NMSEntityType.ARMOR_STAND, at);
		String spawned = "<- PacketPlayOutSpawnEntityLiving id=" + stand.getEntityId() + " ";
		stand.spawn();

		// A hidden player is left out of later spawns until he is shown the entity again
		String out = capture(() -> {
			// Hiding sends a destroy to that player, and the teleport after it must not spawn the
			// entity for him again.
			stand.hide(players[1]);
			stand.teleport(at);
		});
		assertTrue(out.contains("[NmsTrkNear] <- PacketPlayOutEntityDestroy ids=[" + stand.getEntityId() + "]"), out);
		assertFalse(out.contains("[NmsTrkNear] " + spawned), out);
		assertTrue(capture(() -> stand.show(players[1])).contains("[NmsTrkNear] " + spawned));

		// A player who comes near, or back from another world or from a new login, gets it on the next move
		Game.run("NmsTrkFar tp " + (at.getX() - 3) + " 64 0.5", "NmsTrkNear tp world_nether");
		out = capture(() -> stand.teleport(at));
		assertTrue(out.contains("[NmsTrkFar] " + spawned), out);
		assertFalse(out.contains("[NmsTrkNear] " + spawned), out);
		Game.run("NmsTrkNear tp " + at.getX() + " 64 2 world");
		assertTrue(capture(() -> stand.teleport(at)).contains("[NmsTrkNear] " + spawned));
		// One who goes out of range loses it on the next move
		Game.run("NmsTrkNear tp " + (at.getX() + 100) + " 64 2");
		assertTrue(capture(() -> stand.teleport(at)).contains("[NmsTrkNear] <- PacketPlayOutEntityDestroy ids=[" + stand.getEntityId() + "]"));
		Game.run("NmsTrkNear tp " + at.getX() + " 64 2");
		Game.run("NmsTrkFar quit");
		// This move happens while the far player is offline. After he rejoins and comes close, the
		// next move spawns the entity for him again.
		stand.teleport(at);
		Game.run("join NmsTrkFar", "NmsTrkFar tp " + at.getX() + " 64 2");
		assertTrue(capture(() -> stand.teleport(at)).contains("[NmsTrkFar] " + spawned));

		// Teleported to another world it leaves its old viewers
		out = capture(() -> stand.teleport(new Location(players[0].getServer().getWorld("world_nether"), 0.5, 64, 0.5)));
		assertTrue(out.contains("[NmsTrkOwner] <- PacketPlayOutEntityDestroy ids=[" + stand.getEntityId() + "]"), out);
		assertEquals("world_nether", stand.getLocation().getWorld().getName());
		// Despawned so the stand does not appear in other tests' output.
		stand.despawn();
	}

	@Test
	public void emoteHelmetReachesNearPlayersAndTheRealHelmetComesBack() {
		Player[] players = joinNearAndFar("NmsEmo");
		Player owner = players[0];
		// The real helmet that must come back when the emote ends.
		owner.getInventory().setHelmet(new ItemStack(Material.IRON_HELMET));
		String head = "<- PacketPlayOutEntityEquipment id=" + owner.getEntityId() + " HEAD=";

		Game.click("NmsEmoOwner", CosmeticCategory.EMOTES, "smile");
		// After 4 ticks the owner sees the emote in slot 5 of window 0 through a SetSlot packet.
		// The near player sees it as the owner's head equipment instead. The far player is sent
		// the real iron helmet.
		String out = Game.run("tick 4");
		assertTrue(out.contains("[NmsEmoOwner] <- PacketPlayOutSetSlot window=0 slot=5 YELLOW_CONCRETE"), out);
		assertTrue(out.contains("[NmsEmoNear] " + head + "YELLOW_CONCRETE"), out);
		assertFalse(out.contains("[NmsEmoNear] <- PacketPlayOutSetSlot"), out);
		assertFalse(out.contains("[NmsEmoOwner] " + head), out);
		assertTrue(out.contains("[NmsEmoFar] " + head + "IRON_HELMET"), out);
		assertFalse(out.contains("[NmsEmoFar] " + head + "YELLOW"), out);

		// The next scan gives the real helmet to the player who went away and the emote to the one who came
		Game.run("NmsEmoNear tp " + (owner.getLocation().getX() + 100) + " 64 0.5",
				"NmsEmoFar tp " + (owner.getLocation().getX() - 3) + " 64 0.5");
		out = Game.run("tick 60");
		assertTrue(out.contains("[NmsEmoNear] " + head + "IRON_HELMET"), out);
		// By then the emote may show another face, so any block ending in _CONCRETE is accepted.
		assertTrue(Pattern.compile("\\[NmsEmoFar\\] " + Pattern.quote(head) + "\\w+_CONCRETE").matcher(out).find(), out);

		// A second click ends the emote: the owner and the player now near get the iron helmet
		// back, and no head packets follow in the next 120 ticks.
		out = Game.click("NmsEmoOwner", CosmeticCategory.EMOTES, "smile");
		assertTrue(out.contains("[NmsEmoOwner] <- PacketPlayOutSetSlot window=0 slot=5 IRON_HELMET"), out);
		assertTrue(out.contains("[NmsEmoFar] " + head + "IRON_HELMET"), out);
		assertFalse(Game.run("tick 120").contains(head));
	}

	@Test
	public void chestLidBlockAction() {
		Location at = Game.join("NmsChest").getLocation().add(0, 0, 2);
		Block chest = at.getBlock();
		Block enderChest = at.clone().add(1, 0, 0).getBlock();
		chest.setType(Material.CHEST);
		enderChest.setType(Material.ENDER_CHEST);
		AbstractNMSPlayer handler = ProCosmetics.getPlugin().getNMSEntityManager().getNMSHandler();
		// The player stands at y 64, and the chest is 2 blocks south of him on the same level.
		String position = at.getBlockX() + ",64," + at.getBlockZ();

		// As the treasure animation opens a chest
		assertTrue(capture(() -> handler.playChestAnimation(chest, true)).contains("[world] block action chest at " + position + ": 1,1"));
		// Only the x coordinate is checked here, one east of the chest.
		assertTrue(capture(() -> handler.playChestAnimation(enderChest, true)).contains("[world] block action ender_chest at " + (at.getBlockX() + 1) + ",64,"));
	}

	@Test
	public void fakeBlockShownToNearPlayersAndRestored() {
		// The grass block under the owner, at y 63.
		Location at = joinNearAndFar("NmsBlk")[0].getLocation().subtract(0, 1, 0);
		Block ground = at.getBlock();
		Block flower = at.clone().add(0, 1, 3).getBlock();
		flower.setType(Material.POPPY);
		BlockRestoreManager manager = ProCosmetics.getPlugin().getBlockRestoreManager();
		ItemStack paint = new ItemStack(Material.GREEN_TERRACOTTA);
		String block = "fake block " + ground.getX() + " 63 " + ground.getZ() + ": minecraft:";

		// As PaintballGadget calls it: solid blocks only, for 1 second
		String out = capture(() -> assertTrue(manager.setBlockTemporarily(ground, paint, true, 1)));
		assertTrue(out.contains("[NmsBlkOwner] " + block + "green_terracotta"), out);
		assertTrue(out.contains("[NmsBlkNear] " + block + "green_terracotta"), out);
		assertFalse(out.contains("[NmsBlkFar]"), out);
		assertEquals(Material.GRASS_BLOCK, ground.getType());

		// A changed block, air and (for solid only) a plant are left alone
		assertEquals("", capture(() -> {
			assertFalse(manager.setBlockTemporarily(ground, paint, true, 1));
			assertFalse(manager.setBlockTemporarily(at.clone().add(0, 2, 0).getBlock(), paint, false, 1));
			assertFalse(manager.setBlockTemporarily(flower, paint, true, 1));
		}));
		assertTrue(manager.setBlockTemporarily(flower, paint, false, 1));

		// One second is 20 ticks, so the restore lines appear on the 20th tick. The restore goes
		// to the far player too, and the near player gets the poppy back.
		assertFalse(Game.run("tick 19").contains(block));
		out = Game.run("tick");
		assertTrue(out.contains("[NmsBlkOwner] " + block + "grass_block"), out);
		assertTrue(out.contains("[NmsBlkFar] " + block + "grass_block"), out);
		assertTrue(out.contains("[NmsBlkNear] fake block " + flower.getX() + " 64 " + flower.getZ() + ": minecraft:poppy"), out);
		// Once the block is restored it can be faked again.
		assertTrue(capture(() -> assertTrue(manager.setBlockTemporarily(ground, paint, true, 1))).contains(block + "green_terracotta"));
	}
}
