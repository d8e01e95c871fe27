// Stand-in for the game server's own class (net.minecraft 1.16.5), not the real server.
package net.minecraft.server.v1_16_R3;

import org.bukkit.craftbukkit.v1_16_R3.entity.CraftEntity;
import org.bukkit.entity.Item;

public class EntityItem extends Entity {
	public EntityItem(CraftEntity bukkitEntity) {
		super(bukkitEntity);
	}

	@Override
	protected String metadata() {
		org.bukkit.inventory.ItemStack item = ((Item) bukkitEntity).getItemStack();
		return super.metadata() + " item=" + (item == null ? "AIR" : item.getType());
	}
}
