// Stand-in for the game server's own class (net.minecraft 1.16.5), not the real server.
package net.minecraft.server.v1_16_R3;

import org.bukkit.craftbukkit.v1_16_R3.entity.CraftEntity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public final class EntityTypes {
	private EntityTypes() {
	}

	/** The server-side entity behind a CraftEntity, picked by the Bukkit entity's type. */
	public static Entity createHandle(CraftEntity entity) {
		if (entity instanceof Player) return new EntityPlayer(entity);
		switch (entity.getType().name()) {
			case "ARMOR_STAND": return new EntityArmorStand(entity);
			case "DROPPED_ITEM": return new EntityItem(entity);
			case "SLIME": case "MAGMA_CUBE": return new EntitySlime(entity);
			case "BAT": return new EntityBat(entity);
			case "CREEPER": return new EntityCreeper(entity);
			case "HORSE": case "DONKEY": case "MULE": case "SKELETON_HORSE": case "ZOMBIE_HORSE": return new EntityHorseAbstract(entity);
			case "GUARDIAN": case "ELDER_GUARDIAN": return new EntityGuardian(entity);
			default: return entity instanceof LivingEntity ? new EntityInsentient(entity) : new Entity(entity);
		}
	}
}
