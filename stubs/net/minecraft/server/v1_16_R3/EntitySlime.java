// Stand-in for the game server's own class (net.minecraft 1.16.5), not the real server.
package net.minecraft.server.v1_16_R3;

import org.bukkit.craftbukkit.v1_16_R3.entity.CraftEntity;
import org.bukkit.entity.Slime;

public class EntitySlime extends EntityInsentient {
	public EntitySlime(CraftEntity bukkitEntity) {
		super(bukkitEntity);
	}

	@Override
	protected String metadata() {
		return super.metadata() + " size=" + ((Slime) bukkitEntity).getSize();
	}
}
