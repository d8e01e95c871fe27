// Stand-in for the game server's own class (net.minecraft 1.16.5), not the real server.
package net.minecraft.server.v1_16_R3;

public class PacketPlayInUseEntity implements Packet<PlayerConnection> {
	private int a;
	private EnumEntityUseAction action;

	public PacketPlayInUseEntity(int entityId, EnumEntityUseAction action) {
		this.a = entityId;
		this.action = action;
	}

	int getEntityId() { return a; }
	public EnumEntityUseAction b() { return action; }

	@Override
	public String toString() {
		return "PacketPlayInUseEntity id=" + a + " " + action;
	}

	public enum EnumEntityUseAction {
		INTERACT, ATTACK
	}
}
