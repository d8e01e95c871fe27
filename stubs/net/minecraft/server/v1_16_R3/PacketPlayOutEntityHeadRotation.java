// Stand-in for the game server's own class (net.minecraft 1.16.5), not the real server.
package net.minecraft.server.v1_16_R3;

public class PacketPlayOutEntityHeadRotation implements Packet<Object> {
	private final String text;

	public PacketPlayOutEntityHeadRotation(Entity entity, byte yaw) {
		text = "PacketPlayOutEntityHeadRotation id=" + entity.getId() + " yaw=" + Math.round(yaw * 360F / 256F);
	}

	@Override
	public String toString() { return text; }
}
