// Stand-in for the game server's own class (net.minecraft 1.16.5), not the real server.
package net.minecraft.server.v1_16_R3;

import org.bukkit.craftbukkit.v1_16_R3.entity.CraftEntity;

public class EntityGuardian extends EntityInsentient {
	private int beamTarget;

	public EntityGuardian(CraftEntity bukkitEntity) {
		super(bukkitEntity);
	}

	public void setBeamTarget(int entityId) { this.beamTarget = entityId; }

	@Override
	protected String metadata() {
		return super.metadata() + (beamTarget != 0 ? " beam-target=" + beamTarget : "");
	}
}
