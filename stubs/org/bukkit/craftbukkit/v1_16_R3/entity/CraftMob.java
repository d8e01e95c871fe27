// Stand-in for CraftBukkit (the in-memory test server, not the real server).
package org.bukkit.craftbukkit.v1_16_R3.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftInventoryHorse;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.HorseInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

public abstract class CraftMob extends CraftLivingEntity {
	private LivingEntity target;
	private int size = 1;
	private boolean baby, tamed, awake = true, powered, carryingChest, small, arms, marker, basePlate = true, visible = true;
	private double jumpStrength = 0.7;
	private Horse.Variant variant = Horse.Variant.HORSE;
	private HorseInventory inventory;
	private EulerAngle headPose = EulerAngle.ZERO, bodyPose = EulerAngle.ZERO, leftArmPose = EulerAngle.ZERO, rightArmPose = EulerAngle.ZERO;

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
	public void setTamed(boolean tame) { tamed = tame; }
	public void setPowered(boolean value) { powered = value; }

	// horses
	public void setVariant(Horse.Variant variant) { this.variant = variant; }
	public void setCarryingChest(boolean chest) { carryingChest = chest; }

	public void setJumpStrength(double strength) {
		if (strength < 0) throw new IllegalArgumentException("Jump strength cannot be less than zero");
		jumpStrength = strength;
	}

	public HorseInventory getInventory() {
		if (inventory == null) inventory = new CraftInventoryHorse((org.bukkit.entity.AbstractHorse) this);
		return inventory;
	}

	// armor stands
	public ItemStack getHelmet() { return getEquipment().getHelmet(); }
	public void setHelmet(ItemStack item) { getEquipment().setHelmet(item); }
	public void setChestplate(ItemStack item) { getEquipment().setChestplate(item); }
	public void setLeggings(ItemStack item) { getEquipment().setLeggings(item); }
	public void setBoots(ItemStack item) { getEquipment().setBoots(item); }
	public EulerAngle getHeadPose() { return headPose; }
	public void setHeadPose(EulerAngle pose) { headPose = pose; }
	public boolean hasBasePlate() { return basePlate; }
	public void setBasePlate(boolean basePlate) { this.basePlate = basePlate; }
	public void setVisible(boolean visible) { this.visible = visible; }
	public boolean hasArms() { return arms; }
	public void setArms(boolean arms) { this.arms = arms; }
	public boolean isSmall() { return small; }
	public void setSmall(boolean small) { this.small = small; }
	public boolean isMarker() { return marker; }
	public void setMarker(boolean marker) { this.marker = marker; }
}
