// Stand-in for the game server's own class (net.minecraft 1.16.5), not the real server.
package net.minecraft.server.v1_16_R3;

public class PacketPlayOutSetSlot implements Packet<Object> {
	private final String text;

	public PacketPlayOutSetSlot(int windowId, int slot, ItemStack item) {
		text = "PacketPlayOutSetSlot window=" + windowId + " slot=" + slot + " " + item;
	}

	@Override
	public String toString() { return text; }
}
