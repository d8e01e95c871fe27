// Stand-in for the game server's own class (net.minecraft 1.16.5), not the real server.
package net.minecraft.server.v1_16_R3;

public class PacketPlayOutEntityVelocity implements Packet<Object> {
	private final String text;

	public PacketPlayOutEntityVelocity(Entity entity) {
		text = "PacketPlayOutEntityVelocity id=" + entity.getId() + " " + entity.getBukkitEntity().getVelocity();
	}

	@Override
	public String toString() { return text; }
}
