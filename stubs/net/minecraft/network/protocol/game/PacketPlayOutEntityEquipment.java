// Stand-in for the game server's own class (net.minecraft 1.17-1.19), declarations only: not run.
package net.minecraft.network.protocol.game;

import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.EnumItemSlot;
import net.minecraft.world.item.ItemStack;

public class PacketPlayOutEntityEquipment implements Packet<Object> {
	public PacketPlayOutEntityEquipment(int entityId, List<Pair<EnumItemSlot, ItemStack>> items) {
	}
}
