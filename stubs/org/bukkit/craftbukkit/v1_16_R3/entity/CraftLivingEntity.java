// Stand-in for CraftBukkit (the in-memory test server, not the real server).
package org.bukkit.craftbukkit.v1_16_R3.entity;

import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftEntityEquipment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.util.Vector;

import standin.Out;

/**
 * Keeps health, max health and invisibility as plain fields and reports damage, potion effects and
 * deaths through Out instead of running the game's own entity logic.
 */
public abstract class CraftLivingEntity extends CraftEntity implements LivingEntity {
	private double health = 20, maxHealth = 20;
	private final EntityEquipment equipment = new CraftEntityEquipment(this);
	private boolean invisible;
	protected Player killer;

	protected CraftLivingEntity(CraftServer server, Location location, EntityType type) {
		super(server, location, type);
	}

	public double getEyeHeight() {
		return getHeight() * 0.85;
	}

	public Location getEyeLocation() {
		return getLocation().add(0, getEyeHeight(), 0);
	}

	public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
		Location eye = getEyeLocation();
		Vector step = eye.getDirection().multiply(0.2);
		Block block = eye.getBlock();
		for (int i = 0; i <= maxDistance * 5; i++, eye.add(step)) {
			block = eye.getBlock();
			Material type = block.getType();
			if (transparent == null ? !type.isAir() : !transparent.contains(type)) return block;
		}
		return block;
	}

	public double getHealth() { return health; }
	public double getMaxHealth() { return maxHealth; }
	public Player getKiller() { return killer; }
	public EntityEquipment getEquipment() { return equipment; }
	/**
	 * Ignores its argument, unlike CraftBukkit, which stores whether the entity despawns when no
	 * player is near.
	 */
	public void setRemoveWhenFarAway(boolean remove) { }
	public boolean isInvisible() { return invisible; }
	public void setInvisible(boolean invisible) { this.invisible = invisible; }

	public void setHealth(double health) {
		if (health < 0 || health > maxHealth) throw new IllegalArgumentException("Health must be between 0 and " + maxHealth + "(" + health + ")");
		this.health = health;
		if (health == 0) die();
	}

	public void setMaxHealth(double health) {
		if (health <= 0) throw new IllegalArgumentException("Max health must be greater than 0");
		maxHealth = health;
		this.health = Math.min(this.health, health);
	}

	/**
	 * Only logs the effect and returns true, whereas CraftBukkit applies it to the entity.
	 */
	public boolean addPotionEffect(PotionEffect effect) {
		Out.line("[" + world.getName() + "] " + describe() + " potion " + effect);
		return true;
	}

	public boolean damage(EntityDamageEvent event) {
		if (isDead() || isInvulnerable() && event.getCause() != DamageCause.VOID) return false;
		server.getPluginManager().callEvent(event);
		if (event.isCancelled()) return false;
		if (event instanceof EntityDamageByEntityEvent) {
			Entity damager = ((EntityDamageByEntityEvent) event).getDamager();
			if (damager instanceof Projectile && ((Projectile) damager).getShooter() instanceof Player) damager = (Player) ((Projectile) damager).getShooter();
			if (damager instanceof Player) killer = (Player) damager;
		}
		health = Math.max(0, health - event.getFinalDamage());
		Out.line("[" + world.getName() + "] " + describe() + " hurt " + event.getCause() + String.format(java.util.Locale.ROOT, " %.1f, health %.1f", event.getFinalDamage(), health));
		if (health == 0) die();
		return true;
	}

	public void kill(Player killer) {
		this.killer = killer;
		health = 0;
		die();
	}

	/**
	 * Removes the entity without firing EntityDeathEvent or dropping loot, both of which
	 * CraftBukkit does for a dying mob.
	 */
	protected void die() {
		remove();
	}

	@Override
	protected double gravityPerTick() {
		return 0.08;
	}

	@Override
	protected void onLand(float distance) {
		if (distance > 3) damage(new EntityDamageEvent(this, DamageCause.FALL, Math.ceil(distance - 3)));
	}

	public <T extends Projectile> T launchProjectile(Class<? extends T> projectile) {
		return launchProjectile(projectile, null);
	}

	public <T extends Projectile> T launchProjectile(Class<? extends T> projectile, Vector velocity) {
		Location eye = getEyeLocation();
		Vector direction = eye.getDirection();
		T entity = world.spawn(eye.clone().add(direction.clone().multiply(0.5)), projectile);
		entity.setShooter(this);
		entity.setVelocity(velocity != null ? velocity : direction.multiply(entity instanceof org.bukkit.entity.Fireball ? 0.1 : 1.5));
		if (entity instanceof org.bukkit.entity.Fireball) ((org.bukkit.entity.Fireball) entity).setDirection(direction);
		return entity;
	}
}
