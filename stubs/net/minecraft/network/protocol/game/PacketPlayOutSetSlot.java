// Stand-in for the game server's own class (net.minecraft 1.17-1.19), declarations only: not run.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.item.ItemStack;

public class PacketPlayOutSetSlot implements Packet<Object> {
	public PacketPlayOutSetSlot(int windowId, int stateId, int slot, ItemStack item) {
	}
}
