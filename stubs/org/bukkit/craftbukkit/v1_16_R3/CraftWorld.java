// Stand-in for CraftBukkit (the in-memory test server, not the real server).
package org.bukkit.craftbukkit.v1_16_R3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.v1_16_R3.WorldServer;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.craftbukkit.v1_16_R3.block.CraftBlock;
import org.bukkit.craftbukkit.v1_16_R3.block.data.CraftBlockData;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftThing;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.MaterialData;
import org.bukkit.metadata.MetadataStore;
import org.bukkit.util.Consumer;
import org.bukkit.util.Vector;

import standin.Out;

public class CraftWorld implements World {
	public static final int GROUND_Y = 63;
	private final CraftServer server;
	private final String name;
	private final CraftBlockData ground, stone = CraftBlockData.create(Material.STONE), bedrock = CraftBlockData.create(Material.BEDROCK),
			air = CraftBlockData.create(Material.AIR);
	private final Map<Long, CraftBlockData> changed = new LinkedHashMap<>();
	private final Map<Long, MetadataStore> blockMetadata = new HashMap<>();
	private final Map<Integer, CraftEntity> entities = new LinkedHashMap<>();
	private WorldServer handle;

	CraftWorld(CraftServer server, String name, Material ground) {
		this.server = server;
		this.name = name;
		this.ground = CraftBlockData.create(ground);
	}

	public CraftServer getServer() { return server; }
	public String getName() { return name; }
	/**
	 * Always 0.5, 64, 0.5 here, one block above GROUND_Y; Bukkit returns the spawn point stored
	 * for the world.
	 */
	public Location getSpawnLocation() { return new Location(this, 0.5, GROUND_Y + 1, 0.5); }

	public WorldServer getHandle() {
		if (handle == null) handle = new WorldServer(this);
		return handle;
	}

	private static long key(int x, int y, int z) {
		return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (y & 0xFFF);
	}

	public CraftBlockData getBlockData(int x, int y, int z) {
		CraftBlockData data = changed.get(key(x, y, z));
		if (data != null) return data;
		// Blocks never set come from a flat layout here instead of stored chunks: y 0 is bedrock,
		// 1 to 62 stone (or the ground block in a netherrack world), 63 the ground block and all
		// else air, so y 64 or -5 gives air.
		return y == GROUND_Y ? ground : y > 0 && y < GROUND_Y ? (ground.getMaterial() == Material.NETHERRACK ? ground : stone) : y == 0 ? bedrock : air;
	}

	public void setBlockData(int x, int y, int z, CraftBlockData data) {
		if (y < 0 || y > 255) return;
		CraftBlockData old = getBlockData(x, y, z);
		if (old.equals(data)) return;
		changed.put(key(x, y, z), data);
		Out.line("[" + name + "] block " + x + " " + y + " " + z + ": " + old.getAsString() + " -> " + data.getAsString());
	}

	public List<String> getChangedBlocks() {
		List<String> lines = new ArrayList<>();
		changed.forEach((k, v) -> lines.add((int) (k >> 38) + " " + (int) (k & 0xFFF) + " " + (int) (k << 26 >> 38) + ": " + v.getAsString()));
		return lines;
	}

	public MetadataStore getBlockMetadata(Block block) {
		return blockMetadata.computeIfAbsent(key(block.getX(), block.getY(), block.getZ()), x -> new MetadataStore());
	}

	public Block getBlockAt(int x, int y, int z) {
		return new CraftBlock(this, x, y, z);
	}

	public Block getBlockAt(Location location) {
		return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
	}

	// entities

	public CraftEntity getEntity(int id) {
		return entities.get(id);
	}

	public void addEntity(CraftEntity entity) {
		entities.put(entity.getEntityId(), entity);
		entity.setWorld(this);
		if (!(entity instanceof Player)) Out.line("[" + name + "] spawn " + entity.describe() + " at " + Out.at(entity.getLocation()));
	}

	public void removeEntity(CraftEntity entity) {
		if (entities.remove(entity.getEntityId()) != null && !(entity instanceof Player)) Out.line("[" + name + "] remove " + entity.describe());
	}

	public net.minecraft.server.v1_16_R3.Entity createEntity(Location location, Class<? extends Entity> clazz) {
		return CraftEntity.create(server, typeOf(clazz), location).getHandle();
	}

	private static EntityType typeOf(Class<? extends Entity> clazz) {
		EntityType type = EntityType.fromClass(clazz);
		if (type == null || !type.isSpawnable()) throw new IllegalArgumentException("Cannot spawn an entity for " + clazz.getName());
		return type;
	}

	public <T extends Entity> T spawn(Location location, Class<T> clazz) {
		return spawn(location, clazz, null);
	}

	public <T extends Entity> T spawn(Location location, Class<T> clazz, Consumer<T> function) {
		T entity = clazz.cast(CraftEntity.create(server, typeOf(clazz), location));
		if (function != null) function.accept(entity);
		return addSpawned(entity);
	}

	public Entity spawnEntity(Location location, EntityType type) {
		return spawn(location, type.getEntityClass());
	}

	private <T extends Entity> T addSpawned(T entity) {
		if (entity instanceof LivingEntity) {
			CreatureSpawnEvent event = new CreatureSpawnEvent((LivingEntity) entity, CreatureSpawnEvent.SpawnReason.CUSTOM);
			server.getPluginManager().callEvent(event);
			if (event.isCancelled()) return entity;
		}
		addEntity((CraftEntity) entity);
		return entity;
	}

	public FallingBlock spawnFallingBlock(Location location, BlockData data) {
		FallingBlock block = (FallingBlock) CraftEntity.create(server, EntityType.FALLING_BLOCK, location);
		((CraftThing) block).setBlockData(data.clone());
		return addSpawned(block);
	}

	public FallingBlock spawnFallingBlock(Location location, Material material, byte data) {
		// The data byte is ignored here; Bukkit applies it as legacy block data.
		return spawnFallingBlock(location, material.createBlockData());
	}

	public Item dropItem(Location location, ItemStack stack) {
		if (stack == null || stack.getType().isAir()) throw new IllegalArgumentException("Cannot drop air");
		Item item = (Item) CraftEntity.create(server, EntityType.DROPPED_ITEM, location);
		item.setItemStack(stack);
		item.setPickupDelay(10);
		return addSpawned(item);
	}

	public List<Entity> getEntities() {
		return new ArrayList<>(entities.values());
	}

	public <T extends Entity> List<T> getEntitiesByClass(Class<T> cls) {
		List<T> list = new ArrayList<>();
		for (Entity e : entities.values()) {
			if (cls.isInstance(e)) list.add(cls.cast(e));
		}
		return list;
	}

	public List<Player> getPlayers() {
		return getEntitiesByClass(Player.class);
	}

	public Collection<Entity> getNearbyEntities(Location location, double x, double y, double z) {
		List<Entity> list = new ArrayList<>();
		for (CraftEntity e : entities.values()) {
			Location l = e.getLocation();
			// An entity counts here when its location lies within the given distance on each axis,
			// e.g. x 10.4 against 10 with x 0.5; Bukkit instead tests the entity's bounding box
			// against a box around the location.
			if (Math.abs(l.getX() - location.getX()) <= x && Math.abs(l.getY() - location.getY()) <= y && Math.abs(l.getZ() - location.getZ()) <= z) list.add(e);
		}
		return list;
	}

	public void tick() {
		for (CraftEntity entity : new ArrayList<>(entities.values())) {
			if (entity.isValid()) entity.tick();
		}
	}

	// effects players see

	public <T> void playEffect(Location location, Effect effect, T data) {
		playEffect(location, effect, data, 64);
	}

	public <T> void playEffect(Location location, Effect effect, T data, int radius) {
		if (data != null && !(data instanceof Integer) && (effect.getData() == null || !effect.getData().isAssignableFrom(data.getClass()))) throw new IllegalArgumentException("Wrong kind of data for this effect!");
		if (effect == Effect.STEP_SOUND && !(data instanceof Material && ((Material) data).isBlock())) throw new IllegalArgumentException("Material is not a block!");
		// Nothing is sent to players here; effects, sounds and particles are only written as a
		// line of output.
		Out.line("[" + name + "] effect " + effect + (data == null ? "" : " " + data) + " at " + Out.at(location));
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		playSound(location, sound.name(), volume, pitch);
	}

	public void playSound(Location location, String sound, float volume, float pitch) {
		Out.line("[" + name + "] sound " + sound + " at " + Out.at(location) + Out.volume(volume, pitch));
	}

	public void spawnParticle(Particle particle, Location location, int count) {
		spawnParticle(particle, location, count, 0, 0, 0, 1, null, false);
	}

	public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ) {
		spawnParticle(particle, location, count, offsetX, offsetY, offsetZ, 1, null, false);
	}

	public <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, T data) {
		spawnParticle(particle, location, count, offsetX, offsetY, offsetZ, 1, data, false);
	}

	public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
		spawnParticle(particle, location, count, offsetX, offsetY, offsetZ, extra, null, false);
	}

	public <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra, T data) {
		spawnParticle(particle, location, count, offsetX, offsetY, offsetZ, extra, data, false);
	}

	public <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra, T data, boolean force) {
		// The force argument is ignored here; Bukkit uses it to send the particles to players at a
		// longer range.
		Out.line("[" + name + "] " + particleText(particle, location, count, offsetX, offsetY, offsetZ, extra, data));
	}

	public static String particleText(Particle particle, Location location, int count, double ox, double oy, double oz, double extra, Object data) {
		if (data instanceof MaterialData && particle.getDataType() == BlockData.class) data = ((MaterialData) data).getItemType().createBlockData();
		if (data == null && particle.getDataType() != Void.class) throw new IllegalArgumentException("Particle " + particle + " requires data, null provided");
		if (data != null && !particle.getDataType().isInstance(data)) throw new IllegalArgumentException("data should be " + particle.getDataType() + " got " + data.getClass());
		return "particle " + particle + " x" + count + " at " + Out.at(location) + (ox != 0 || oy != 0 || oz != 0 ? " offset " + new Vector(ox, oy, oz) : "")
				+ String.format(java.util.Locale.ROOT, " speed %.2f", extra) + (data == null ? "" : " " + data);
	}

	public LightningStrike strikeLightningEffect(Location location) {
		Out.line("[" + name + "] lightning effect at " + Out.at(location));
		return (LightningStrike) CraftEntity.create(server, EntityType.LIGHTNING, location);
	}

	@Override
	public String toString() {
		return "CraftWorld{name=" + name + "}";
	}
}
