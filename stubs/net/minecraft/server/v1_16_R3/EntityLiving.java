// Stand-in for the game server's own class (net.minecraft 1.16.5), not the real server.
package net.minecraft.server.v1_16_R3;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.craftbukkit.v1_16_R3.entity.CraftEntity;

public class EntityLiving extends Entity {
	private final Map<EnumItemSlot, ItemStack> equipment = new EnumMap<>(EnumItemSlot.class);

	public EntityLiving(CraftEntity bukkitEntity) {
		super(bukkitEntity);
	}

	public void setSlot(EnumItemSlot slot, ItemStack item) { equipment.put(slot, item); }
	public ItemStack getEquipment(EnumItemSlot slot) { return equipment.getOrDefault(slot, ItemStack.b); }
}
