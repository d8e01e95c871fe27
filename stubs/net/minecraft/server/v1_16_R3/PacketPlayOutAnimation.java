// Stand-in for the game server's own class (net.minecraft 1.16.5), not the real server.
package net.minecraft.server.v1_16_R3;

public class PacketPlayOutAnimation implements Packet<Object> {
	private final String text;

	public PacketPlayOutAnimation(Entity entity, int animation) {
		text = "PacketPlayOutAnimation id=" + entity.getId() + " animation=" + animation;
	}

	@Override
	public String toString() { return text; }
}
