// Stand-in for CraftBukkit (the in-memory test server, not the real server).
package org.bukkit.craftbukkit.v1_16_R3.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftInventoryHorse;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.inventory.HorseInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

public abstract class CraftMob extends CraftLivingEntity {
	private int size = 1;
	private boolean baby, small, arms, marker, basePlate = true;
	private HorseInventory inventory;
	private EulerAngle headPose = EulerAngle.ZERO;

	protected CraftMob(CraftServer server, Location location, EntityType type) {
		super(server, location, type);
	}

	@Override
	public double getHeight() {
		switch (getType()) {
		case ARMOR_STAND: return marker ? 0 : small ? 0.9875 : 1.975;
		case SLIME: case MAGMA_CUBE: return 0.51 * size;
		case BAT: return 0.9;
		case HORSE: case DONKEY: case SKELETON_HORSE: case ZOMBIE_HORSE: return baby ? 0.8 : 1.6;
		case WITHER: return 3.5;
		case IRON_GOLEM: return 2.7;
		default: return baby ? 0.7 : 1.4;
		}
	}

	@Override
	protected boolean falls() {
		return hasGravity() && getType() != EntityType.BAT && !marker;
	}

	public int getSize() { return size; }
	public void setSize(int size) { this.size = Math.max(1, Math.min(127, size)); }
	public void setAdult() { baby = false; }
	public void setBaby() { baby = true; }
	/**
	 * Like setCarryingChest and setVisible, this ignores its argument, whereas CraftBukkit stores
	 * the state.
	 */
	public void setTamed(boolean tame) { }

	// horses
	public void setVariant(Horse.Variant variant) { }
	public void setCarryingChest(boolean chest) { }

	/**
	 * Checks the value but stores nothing, unlike CraftBukkit, which sets the horse's jump
	 * strength.
	 */
	public void setJumpStrength(double strength) {
		if (strength < 0) throw new IllegalArgumentException("Jump strength cannot be less than zero");
	}

	public HorseInventory getInventory() {
		if (inventory == null) inventory = new CraftInventoryHorse((org.bukkit.entity.AbstractHorse) this);
		return inventory;
	}

	// armor stands
	public void setHelmet(ItemStack item) { getEquipment().setHelmet(item); }
	public EulerAngle getHeadPose() { return headPose; }
	public void setHeadPose(EulerAngle pose) { headPose = pose; }
	public boolean hasBasePlate() { return basePlate; }
	public void setBasePlate(boolean basePlate) { this.basePlate = basePlate; }
	public void setVisible(boolean visible) { }
	public boolean hasArms() { return arms; }
	public void setArms(boolean arms) { this.arms = arms; }
	public boolean isSmall() { return small; }
	public void setSmall(boolean small) { this.small = small; }
	public boolean isMarker() { return marker; }
	public void setMarker(boolean marker) { this.marker = marker; }
}
