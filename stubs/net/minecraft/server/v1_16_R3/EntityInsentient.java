// Stand-in for the game server's own class (net.minecraft 1.16.5), not the real server.
package net.minecraft.server.v1_16_R3;

import org.bukkit.craftbukkit.v1_16_R3.entity.CraftEntity;
import org.bukkit.entity.Sheep;

/** A mob. The stand-in runs no AI: the selectors only hold the goals a mob starts with. */
public class EntityInsentient extends EntityLiving {
	public PathfinderGoalSelector goalSelector = new PathfinderGoalSelector("random-stroll", "look-at-player");
	public PathfinderGoalSelector targetSelector = new PathfinderGoalSelector("hurt-by-target");

	public EntityInsentient(CraftEntity bukkitEntity) {
		super(bukkitEntity);
	}

	@Override
	protected String metadata() {
		return super.metadata() + " goals=" + (goalSelector.size() + targetSelector.size())
				+ (bukkitEntity instanceof Sheep ? " color=" + ((Sheep) bukkitEntity).getColor() : "");
	}
}
