// Stand-in for the game server's own class (net.minecraft 1.16.5), not the real server.
package net.minecraft.server.v1_16_R3;

import java.util.Locale;

import org.bukkit.craftbukkit.v1_16_R3.entity.CraftEntity;
import org.bukkit.entity.ArmorStand;
import org.bukkit.util.EulerAngle;

public class EntityArmorStand extends EntityLiving {
	/**
	 * Unlike the server's class, built from an entity type and world, this one wraps a
	 * CraftEntity.
	 */
	public EntityArmorStand(CraftEntity bukkitEntity) {
		super(bukkitEntity);
	}

	@Override
	protected String metadata() {
		ArmorStand stand = (ArmorStand) bukkitEntity;
		EulerAngle head = stand.getHeadPose();
		return super.metadata() + (stand.isSmall() ? " small" : "") + (stand.hasArms() ? " arms" : "") + (stand.isMarker() ? " marker" : "")
				+ (stand.hasBasePlate() ? "" : " no-base-plate") + (head.getX() == 0 && head.getY() == 0 && head.getZ() == 0 ? ""
				: String.format(Locale.ROOT, " head=%.2f,%.2f,%.2f", head.getX(), head.getY(), head.getZ()));
	}
}
