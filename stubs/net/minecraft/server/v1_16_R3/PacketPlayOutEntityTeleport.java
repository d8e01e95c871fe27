// Stand-in for the game server's own class (net.minecraft 1.16.5), not the real server.
package net.minecraft.server.v1_16_R3;

import org.bukkit.Location;

public class PacketPlayOutEntityTeleport implements Packet<Object> {
	private final String text;

	public PacketPlayOutEntityTeleport(Entity entity) {
		Location l = entity.getBukkitEntity().getLocation();
		text = "PacketPlayOutEntityTeleport id=" + entity.getId() + " to " + Entity.at(l) + " yaw=" + Math.round(l.getYaw()) + " pitch=" + Math.round(l.getPitch());
	}

	@Override
	public String toString() { return text; }
}
