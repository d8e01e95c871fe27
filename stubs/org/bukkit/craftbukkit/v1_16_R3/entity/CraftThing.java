// Stand-in for CraftBukkit (the in-memory test server, not the real server).
package org.bukkit.craftbukkit.v1_16_R3.entity;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.craftbukkit.v1_16_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_16_R3.block.data.CraftBlockData;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Explosive;
import org.bukkit.entity.Hanging;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.event.hanging.HangingBreakByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.util.Vector;

import standin.Out;

public abstract class CraftThing extends CraftEntity {
	private ItemStack item;
	private int fuseTicks = 80;
	private BlockData blockData = CraftBlockData.create(Material.SAND);
	private boolean detonating;
	private FireworkMeta fireworkMeta;
	private ProjectileSource shooter;
	private float yield = 4;

	protected CraftThing(CraftServer server, Location location, EntityType type) {
		super(server, location, type);
		if (type == EntityType.WITHER_SKULL || type == EntityType.FIREWORK || type == EntityType.LIGHTNING || type == EntityType.ITEM_FRAME) setGravity(false);
		if (type == EntityType.FIREWORK) fireworkMeta = (FireworkMeta) server.getItemFactory().getItemMeta(Material.FIREWORK_ROCKET);
	}

	@Override
	public double getHeight() {
		return getType() == EntityType.FALLING_BLOCK || getType() == EntityType.PRIMED_TNT ? 0.98 : 0.25;
	}

	@Override
	protected double gravityPerTick() {
		return getType() == EntityType.SNOWBALL || getType() == EntityType.ENDER_PEARL || getType() == EntityType.EGG ? 0.03 : 0.04;
	}

	// items and frames
	public ItemStack getItemStack() { return item == null ? null : item.clone(); }
	public void setItemStack(ItemStack stack) { item = stack == null ? null : stack.clone(); }
	/**
	 * Ignores the delay, unlike CraftBukkit, which sets how long the item cannot be picked up.
	 */
	public void setPickupDelay(int delay) { }

	// falling blocks
	public Material getMaterial() { return blockData.getMaterial(); }
	public BlockData getBlockData() { return blockData.clone(); }
	public void setBlockData(BlockData data) { blockData = data; }
	/**
	 * This and setHurtEntities ignore their argument, whereas CraftBukkit stores both flags on the
	 * falling block.
	 */
	public void setDropItem(boolean drop) { }
	public void setHurtEntities(boolean hurt) { }

	// projectiles, fireballs, TNT
	public ProjectileSource getShooter() { return shooter; }
	public void setShooter(ProjectileSource source) { shooter = source; }
	public float getYield() { return yield; }
	public void setYield(float yield) { this.yield = yield; }
	/**
	 * This and setDirection ignore their argument, whereas CraftBukkit stores the charge and sets
	 * the fireball's heading.
	 */
	public void setCharged(boolean charged) { }
	public void setDirection(Vector direction) { }
	public void setFuseTicks(int fuseTicks) { this.fuseTicks = fuseTicks; }

	// fireworks
	public FireworkMeta getFireworkMeta() { return fireworkMeta.clone(); }
	public void setFireworkMeta(FireworkMeta meta) { fireworkMeta = meta.clone(); }

	public void detonate() {
		detonating = true;
	}

	@Override
	public void tick() {
		super.tick();
		if (!isValid()) return;
		// The rocket's lifetime is fixed here, unlike the game, which adds random ticks to a
		// rocket's flight.
		if (getType() == EntityType.FIREWORK && (detonating || getTicksLived() >= 10 * (1 + fireworkMeta.getPower()) + 6)) {
			Out.line("[" + world.getName() + "] firework " + describe() + " explodes " + fireworkMeta.getEffects() + " at " + Out.at(location));
			remove();
		} else if (getType() == EntityType.PRIMED_TNT && --fuseTicks <= 0) {
			prime(this);
		}
	}

	@Override
	protected void onLand(float distance) {
		if (getType() != EntityType.FALLING_BLOCK) return;
		Block block = location.getBlock();
		EntityChangeBlockEvent event = new EntityChangeBlockEvent(this, block);
		server.getPluginManager().callEvent(event);
		if (isDead()) return;
		remove();
		if (!event.isCancelled()) block.setBlockData(blockData);
	}

	/** The entity goes off: the prime event (an explosive's yield, else 3), then the blast unless it is cancelled. */
	public static void prime(Entity entity) {
		float radius = entity instanceof Explosive ? ((Explosive) entity).getYield() : 3;
		ExplosionPrimeEvent prime = new ExplosionPrimeEvent(entity, radius);
		entity.getServer().getPluginManager().callEvent(prime);
		if (entity.isValid() && !(entity instanceof LivingEntity)) entity.remove();
		if (!prime.isCancelled()) explode(entity, prime.getRadius());
	}

	private static void explode(Entity source, float radius) {
		Location at = source.getLocation();
		CraftWorld world = (CraftWorld) at.getWorld();
		ArrayList<Block> blocks = new ArrayList<>();
		int r = (int) Math.ceil(radius * 0.7);
		for (int x = -r; x <= r; x++) for (int y = -r; y <= r; y++) for (int z = -r; z <= r; z++) {
			Block block = world.getBlockAt(at.getBlockX() + x, at.getBlockY() + y, at.getBlockZ() + z);
			// Every block that is not air or bedrock inside the sphere is taken, regardless of
			// blast resistance, so obsidian breaks here but not in the game.
			if (x * x + y * y + z * z <= r * r && !block.getType().isAir() && block.getType() != Material.BEDROCK) blocks.add(block);
		}
		EntityExplodeEvent event = new EntityExplodeEvent(source, blocks);
		world.getServer().getPluginManager().callEvent(event);
		if (event.isCancelled()) return;
		Out.line("[" + world.getName() + "] explosion at " + Out.at(at) + ", " + event.blockList().size() + " blocks");
		for (Block block : event.blockList()) block.setType(Material.AIR);
		for (Entity e : world.getNearbyEntities(at, radius * 2, radius * 2, radius * 2)) {
			double d = e.getLocation().distance(at);
			if (e == source || d > radius * 2) continue;
			if (e instanceof Hanging) {
				HangingBreakByEntityEvent hanging = new HangingBreakByEntityEvent((Hanging) e, source);
				world.getServer().getPluginManager().callEvent(hanging);
				if (!hanging.isCancelled()) e.remove();
			} else if (e instanceof CraftLivingEntity) {
				((CraftLivingEntity) e).damage(new EntityDamageByEntityEvent(source, e, EntityDamageEvent.DamageCause.ENTITY_EXPLOSION, Math.ceil((1 - d / (radius * 2)) * 4 * radius)));
			}
		}
	}
}
