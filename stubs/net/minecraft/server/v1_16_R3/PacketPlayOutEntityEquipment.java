// Stand-in for the game server's own class (net.minecraft 1.16.5), not the real server.
package net.minecraft.server.v1_16_R3;

import com.mojang.datafixers.util.Pair;

import java.util.List;

public class PacketPlayOutEntityEquipment implements Packet<Object> {
	/**
	 * Only a text form is kept, not the id or slots.
	 */
	private final String text;

	public PacketPlayOutEntityEquipment(int entityId, List<Pair<EnumItemSlot, ItemStack>> items) {
		StringBuilder s = new StringBuilder("PacketPlayOutEntityEquipment id=" + entityId);
		for (Pair<EnumItemSlot, ItemStack> item : items) s.append(' ').append(item.getFirst()).append('=').append(item.getSecond());
		text = s.toString();
	}

	@Override
	public String toString() { return text; }
}
