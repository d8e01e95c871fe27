// Stand-in for the game server's own class (net.minecraft 1.16.5), not the real server.
package net.minecraft.server.v1_16_R3;

public class DataWatcher {
	private final Entity entity;

	public DataWatcher(Entity entity) {
		this.entity = entity;
	}

	@Override
	public String toString() {
		return entity.metadata();
	}
}
