// Stand-in for the game server's own class (net.minecraft 1.16.5), not the real server.
package net.minecraft.server.v1_16_R3;

public class PacketPlayOutEntityStatus implements Packet<Object> {
	private final String text;

	public PacketPlayOutEntityStatus(Entity entity, byte status) {
		text = "PacketPlayOutEntityStatus id=" + entity.getId() + " status=" + status;
	}

	@Override
	public String toString() { return text; }
}
