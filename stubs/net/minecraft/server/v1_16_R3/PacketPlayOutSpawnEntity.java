// Stand-in for the game server's own class (net.minecraft 1.16.5), not the real server.
package net.minecraft.server.v1_16_R3;

public class PacketPlayOutSpawnEntity implements Packet<Object> {
	private final String text;

	public PacketPlayOutSpawnEntity(Entity entity) {
		text = "PacketPlayOutSpawnEntity id=" + entity.getId() + " " + entity.getBukkitEntity().getType() + " at " + Entity.at(entity.getBukkitEntity().getLocation())
				+ " velocity=" + entity.getBukkitEntity().getVelocity();
	}

	@Override
	public String toString() { return text; }
}
