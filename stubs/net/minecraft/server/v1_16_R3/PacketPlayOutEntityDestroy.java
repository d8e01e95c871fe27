// Stand-in for the game server's own class (net.minecraft 1.16.5), not the real server.
package net.minecraft.server.v1_16_R3;

import java.util.Arrays;

public class PacketPlayOutEntityDestroy implements Packet<Object> {
	private final int[] a;

	public PacketPlayOutEntityDestroy(int... entityIds) {
		this.a = entityIds;
	}

	@Override
	public String toString() { return "PacketPlayOutEntityDestroy ids=" + Arrays.toString(a); }
}
