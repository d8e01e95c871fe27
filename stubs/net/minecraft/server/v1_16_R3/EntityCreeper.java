// Stand-in for the game server's own class (net.minecraft 1.16.5), not the real server.
package net.minecraft.server.v1_16_R3;

import org.bukkit.craftbukkit.v1_16_R3.entity.CraftEntity;

public class EntityCreeper extends EntityInsentient {
	/**
	 * Plain fields here; the server keeps these in synced entity data.
	 */
	private boolean powered, ignited;

	public EntityCreeper(CraftEntity bukkitEntity) {
		super(bukkitEntity);
	}

	public boolean isPowered() { return powered; }
	public void setPowered(boolean powered) { this.powered = powered; }
	public void setIgnited(boolean ignited) { this.ignited = ignited; }

	@Override
	protected String metadata() {
		return super.metadata() + (powered ? " powered" : "") + (ignited ? " ignited" : "");
	}
}
