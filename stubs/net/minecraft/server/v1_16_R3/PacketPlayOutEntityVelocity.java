// Stand-in for the game server's own class (net.minecraft 1.16.5), not the real server.
package net.minecraft.server.v1_16_R3;

import java.util.Locale;

import org.bukkit.util.Vector;

public class PacketPlayOutEntityVelocity implements Packet<Object> {
	private final String text;

	public PacketPlayOutEntityVelocity(Entity entity) {
		text = "PacketPlayOutEntityVelocity id=" + entity.getId() + " " + of(entity);
	}

	static String of(Entity entity) {
		Vector v = entity.getBukkitEntity().getVelocity();
		return String.format(Locale.ROOT, "%.2f,%.2f,%.2f", v.getX(), v.getY(), v.getZ());
	}

	@Override
	public String toString() { return text; }
}
