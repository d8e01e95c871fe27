// Stand-in for CraftBukkit (the in-memory test server, not the real server).
package org.bukkit.craftbukkit.v1_16_R3.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.v1_16_R3.EntityTypes;

import org.bukkit.EntityEffect;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.craftbukkit.v1_16_R3.CraftWorld;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.metadata.MetadataStore;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.Vector;
import org.spigotmc.event.entity.EntityDismountEvent;

import standin.Out;

public abstract class CraftEntity implements Entity {
	private static int lastId;
	protected final CraftServer server;
	private final int id = nextEntityId();
	private final EntityType type;
	protected UUID uuid;
	protected CraftWorld world;
	protected Location location;
	private Vector velocity = new Vector();
	private boolean inWorld, dead, onGround, gravity = true, invulnerable, customNameVisible;
	private String customName;
	private int ticksLived;
	private float fallDistance;
	private final List<CraftEntity> passengers = new ArrayList<>();
	private CraftEntity vehicle;
	private final MetadataStore metadata = new MetadataStore();
	private net.minecraft.server.v1_16_R3.Entity handle;

	protected CraftEntity(CraftServer server, Location location, EntityType type) {
		if (location.getWorld() == null) throw new IllegalArgumentException("Location has no world");
		this.server = server;
		this.type = type;
		// The UUID is derived from the sequential entity id, so it repeats from run to run;
		// CraftBukkit gives each entity a random UUID.
		this.uuid = UUID.nameUUIDFromBytes(("entity:" + id).getBytes(StandardCharsets.UTF_8));
		this.world = (CraftWorld) location.getWorld();
		this.location = location.clone();
		checkGround();
	}

	public static synchronized int nextEntityId() {
		return ++lastId;
	}

	public static CraftEntity create(CraftServer server, EntityType type, Location location) {
		return CraftEntities.create(server, type, location);
	}

	public net.minecraft.server.v1_16_R3.Entity getHandle() {
		if (handle == null) handle = EntityTypes.createHandle(this);
		return handle;
	}

	public String describe() {
		return "#" + id + " " + type + (customName != null ? " \"" + customName + "\"" : "");
	}

	public int getEntityId() { return id; }
	public UUID getUniqueId() { return uuid; }
	public EntityType getType() { return type; }
	public World getWorld() { return world; }
	public Server getServer() { return server; }
	public Location getLocation() { return location.clone(); }
	public Vector getVelocity() { return velocity.clone(); }
	public void setVelocity(Vector velocity) { this.velocity = velocity.clone(); }
	public boolean isValid() { return inWorld && !dead; }
	public boolean isDead() { return dead; }
	public boolean isOnGround() { return onGround; }
	public int getTicksLived() { return ticksLived; }
	public String getCustomName() { return customName; }
	public boolean isCustomNameVisible() { return customNameVisible; }
	public void setCustomNameVisible(boolean flag) { customNameVisible = flag; }
	public boolean isInvulnerable() { return invulnerable; }
	public void setInvulnerable(boolean flag) { invulnerable = flag; }
	public boolean hasGravity() { return gravity; }
	public void setGravity(boolean gravity) { this.gravity = gravity; }
	public String getName() { return customName != null ? customName : type.name(); }
	public void sendMessage(String message) { }
	/**
	 * Always false here, whereas CraftBukkit grants non-op entities any permission whose default
	 * is true.
	 */
	public boolean hasPermission(String name) { return false; }
	public boolean isOp() { return false; }
	public void setMetadata(String key, MetadataValue value) { metadata.setMetadata(key, value); }
	public boolean hasMetadata(String key) { return metadata.hasMetadata(key); }
	public void removeMetadata(String key, Plugin plugin) { metadata.removeMetadata(key, plugin); }

	public void setCustomName(String name) {
		boolean changed = name == null ? customName != null : !name.equals(customName);
		customName = name;
		if (changed && inWorld) Out.line("[" + world.getName() + "] #" + id + " " + type + " name " + (name == null ? "cleared" : "\"" + name + "\""));
	}

	public Location getLocation(Location loc) {
		if (loc == null) return null;
		loc.setWorld(world);
		loc.setX(location.getX());
		loc.setY(location.getY());
		loc.setZ(location.getZ());
		loc.setYaw(location.getYaw());
		loc.setPitch(location.getPitch());
		return loc;
	}

	public void setWorld(CraftWorld world) {
		this.world = world;
		this.location.setWorld(world);
		this.inWorld = true;
	}

	public void setPosition(Location to) {
		if (to.getWorld() != null && to.getWorld() != world && inWorld) {
			world.removeEntity(this);
			location = to.clone();
			((CraftWorld) to.getWorld()).addEntity(this);
		} else {
			if (to.getWorld() != null && !inWorld) world = (CraftWorld) to.getWorld();
			location = to.clone();
			location.setWorld(world);
		}
		checkGround();
		for (CraftEntity passenger : passengers) passenger.followVehicle();
	}

	public boolean teleport(Location to) {
		if (to.getWorld() == null) throw new IllegalArgumentException("location.world");
		if (dead || !passengers.isEmpty()) return false;
		if (vehicle != null) vehicle.dismount(this, true);
		setPosition(to);
		return true;
	}

	private void checkGround() {
		double y = location.getY();
		onGround = y - Math.floor(y - 0.05) <= 1.05 && world.getBlockData(location.getBlockX(), (int) Math.floor(y - 0.05), location.getBlockZ()).getMaterial().isSolid();
	}

	// passengers

	@Deprecated
	public Entity getPassenger() {
		return passengers.isEmpty() ? null : passengers.get(0);
	}

	@Deprecated
	public boolean setPassenger(Entity passenger) {
		if (passenger == this) return false;
		eject();
		return addPassenger(passenger);
	}

	public List<Entity> getPassengers() {
		return new ArrayList<>(passengers);
	}

	public boolean addPassenger(Entity passenger) {
		CraftEntity p = (CraftEntity) passenger;
		if (p == this || p.vehicle == this || dead) return false;
		if (p.vehicle != null && !p.vehicle.dismount(p, false)) return false;
		passengers.add(p);
		p.vehicle = this;
		p.followVehicle();
		return true;
	}

	public boolean eject() {
		if (passengers.isEmpty()) return false;
		for (CraftEntity passenger : new ArrayList<>(passengers)) dismount(passenger, false);
		return true;
	}

	public Entity getVehicle() {
		return vehicle;
	}

	public boolean isInsideVehicle() {
		return vehicle != null;
	}

	public boolean leaveVehicle() {
		return vehicle != null && vehicle.dismount(this, false);
	}

	boolean dismount(CraftEntity passenger, boolean force) {
		EntityDismountEvent event = new EntityDismountEvent(passenger, this);
		server.getPluginManager().callEvent(event);
		if (event.isCancelled() && !force) return false;
		passengers.remove(passenger);
		passenger.vehicle = null;
		return true;
	}

	private void followVehicle() {
		Location l = vehicle.location.clone().add(0, vehicle.getHeight() * 0.75, 0);
		l.setYaw(location.getYaw());
		l.setPitch(location.getPitch());
		if (l.getWorld() != world && inWorld) {
			world.removeEntity(this);
			((CraftWorld) l.getWorld()).addEntity(this);
		}
		location = l;
		for (CraftEntity passenger : passengers) passenger.followVehicle();
	}

	public double getHeight() {
		// A fixed height of 1 for every entity, whereas CraftBukkit returns the height of the
		// entity's bounding box, which differs by type.
		return 1;
	}

	public void remove() {
		if (dead) return;
		dead = true;
		for (CraftEntity passenger : new ArrayList<>(passengers)) dismount(passenger, true);
		if (vehicle != null) vehicle.dismount(this, true);
		world.removeEntity(this);
	}

	public void playEffect(EntityEffect effect) {
		Out.line("[" + world.getName() + "] " + describe() + " effect " + effect);
	}

	// ticking

	public void tick() {
		ticksLived++;
		if (vehicle != null) {
			if (vehicle.isValid()) return;
			vehicle.dismount(this, true);
		}
		if (velocity.lengthSquared() == 0 && (onGround || !falls())) return;
		move();
	}

	protected boolean falls() {
		return gravity;
	}

	protected double gravityPerTick() {
		return 0.04;
	}

	/**
	 * Only landing on solid blocks below is checked here; the server's movement also collides with
	 * blocks sideways and above.
	 */
	protected void move() {
		if (falls()) velocity.setY(velocity.getY() - gravityPerTick());
		Location next = location.clone().add(velocity);
		double drop = location.getY() - next.getY();
		boolean landed = false;
		// lands on the first solid block it falls through, however fast it falls
		for (int y = location.getBlockY(); drop > 0 && !landed && y >= next.getBlockY(); y--) {
			landed = world.getBlockData(next.getBlockX(), y, next.getBlockZ()).getMaterial().isSolid();
			if (landed) next.setY(y + 1);
		}
		if (landed) velocity.setY(0);
		if (drop > 0) fallDistance += (float) (location.getY() - next.getY());
		location = next;
		checkGround();
		for (CraftEntity passenger : passengers) passenger.followVehicle();
		velocity.multiply(0.98);
		if (onGround) velocity.setX(velocity.getX() * 0.6).setZ(velocity.getZ() * 0.6);
		if (Math.abs(velocity.getX()) < 0.003) velocity.setX(0);
		if (Math.abs(velocity.getY()) < 0.003) velocity.setY(0);
		if (Math.abs(velocity.getZ()) < 0.003) velocity.setZ(0);
		if (landed) {
			float distance = fallDistance;
			fallDistance = 0;
			onLand(distance);
		}
	}

	protected void onLand(float distance) {
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "{" + describe() + "}";
	}
}
