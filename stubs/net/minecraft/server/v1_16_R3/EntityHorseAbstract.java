// Stand-in for the game server's own class (net.minecraft 1.16.5), not the real server.
package net.minecraft.server.v1_16_R3;

import org.bukkit.craftbukkit.v1_16_R3.entity.CraftEntity;

public class EntityHorseAbstract extends EntityInsentient {
	private boolean standing;

	public EntityHorseAbstract(CraftEntity bukkitEntity) {
		super(bukkitEntity);
	}

	public void setStanding(boolean standing) { this.standing = standing; }

	@Override
	protected String metadata() {
		return super.metadata() + (standing ? " standing" : "");
	}
}
