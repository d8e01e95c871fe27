// Stand-in for the game server's own class (net.minecraft 1.16.5), not the real server.
package net.minecraft.server.v1_16_R3;

import org.bukkit.craftbukkit.v1_16_R3.entity.CraftEntity;

public class EntityBat extends EntityInsentient {
	private boolean asleep;

	public EntityBat(CraftEntity bukkitEntity) {
		super(bukkitEntity);
	}

	public void setAsleep(boolean asleep) { this.asleep = asleep; }

	@Override
	protected String metadata() {
		return super.metadata() + (asleep ? " asleep" : "");
	}
}
