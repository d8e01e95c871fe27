// Stand-in for CraftBukkit (the in-memory test server, not the real server).
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.inventory.meta.ItemMeta;

public class CraftItemFactory implements ItemFactory {
	public ItemMeta getItemMeta(Material material) {
		switch (material) {
		case AIR: case CAVE_AIR: return null;
		case LEATHER_HELMET: case LEATHER_CHESTPLATE: case LEATHER_LEGGINGS: case LEATHER_BOOTS: return new CraftMetaLeatherArmor();
		case FIREWORK_ROCKET: return new CraftMetaFirework();
		// Books, potions, skulls and other such materials get a plain meta here, where CraftBukkit
		// gives them their own meta types.
		default: return new CraftMetaItem();
		}
	}
}
