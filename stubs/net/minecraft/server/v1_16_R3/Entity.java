// Stand-in for the game server's own class (net.minecraft 1.16.5), not the real server.
package net.minecraft.server.v1_16_R3;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftEntity;
import org.bukkit.entity.LivingEntity;

/** Keeps its position, name and the like in its CraftEntity; the flags Bukkit has no call for are kept here. */
public class Entity {
	protected final CraftEntity bukkitEntity;
	private final DataWatcher datawatcher = new DataWatcher(this);
	public boolean noclip;
	private boolean invisible, sneaking;

	public Entity(CraftEntity bukkitEntity) {
		this.bukkitEntity = bukkitEntity;
	}

	public CraftEntity getBukkitEntity() { return bukkitEntity; }
	public int getId() { return bukkitEntity.getEntityId(); }
	public String getUniqueIDString() { return bukkitEntity.getUniqueId().toString(); }
	public DataWatcher getDataWatcher() { return datawatcher; }
	public boolean isInvisible() { return bukkitEntity instanceof LivingEntity ? ((LivingEntity) bukkitEntity).isInvisible() : invisible; }
	public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }

	public void setInvisible(boolean invisible) {
		if (bukkitEntity instanceof LivingEntity) ((LivingEntity) bukkitEntity).setInvisible(invisible);
		else this.invisible = invisible;
	}

	/** Moves the entity, also one with passengers (Bukkit's teleport refuses that). */
	public void setPositionRotation(double x, double y, double z, float yaw, float pitch) {
		bukkitEntity.setPosition(new Location(bukkitEntity.getWorld(), x, y, z, yaw, pitch));
	}

	public void spawnIn(WorldServer world) {
		Location location = bukkitEntity.getLocation();
		location.setWorld(world.getWorld());
		bukkitEntity.setPosition(location);
	}

	/** The entity's data as a metadata packet carries it. */
	protected String metadata() {
		String name = bukkitEntity.getCustomName();
		return bukkitEntity.getType() + (isInvisible() ? " invisible" : "") + (sneaking ? " sneaking" : "") + (noclip ? " noclip" : "")
				+ (name != null ? " name=\"" + name + "\"" + (bukkitEntity.isCustomNameVisible() ? " shown" : "") : "");
	}

	static String at(Location l) {
		return (l.getWorld() == null ? "-" : l.getWorld().getName()) + " " + l.toVector();
	}
}
