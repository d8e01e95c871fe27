// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

public interface ArmorStand extends LivingEntity {
	@Deprecated
	void setHelmet(ItemStack item);
	EulerAngle getHeadPose();
	void setHeadPose(EulerAngle pose);
	boolean hasBasePlate();
	void setBasePlate(boolean basePlate);
	void setVisible(boolean visible);
	boolean hasArms();
	void setArms(boolean arms);
	boolean isSmall();
	void setSmall(boolean small);
	boolean isMarker();
	void setMarker(boolean marker);
}
