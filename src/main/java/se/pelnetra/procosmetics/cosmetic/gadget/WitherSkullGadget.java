/*
 * Launches a charged wither skull carrying the player as its passenger and replaces its real
 * explosion with sound and particle effects. Only one skull exists per gadget: a new use removes
 * the old one. onUpdate trails cloud particles behind the skull and calls explode once the skull
 * has lived longer than the duration. The ExplosionPrime handler cancels the skull's own explosion
 * and calls explode instead, while the other two handlers cancel breaks of hanging entities and
 * vehicles within 10 blocks. explode clears the skull field, which also stops the updates and
 * protection.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.WitherSkull;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.event.hanging.HangingBreakByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.vehicle.VehicleDestroyEvent;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.EntityUtils;
import se.pelnetra.procosmetics.util.ParticleType;
import se.pelnetra.procosmetics.util.SoundType;
import se.pelnetra.procosmetics.util.ParticleEffects;

public class WitherSkullGadget extends AbstractGadget {

	/**
	 * The live skull; null before the first use and after it explodes or is removed.
	 */
	private WitherSkull skull;

	public WitherSkullGadget(ProCosmetics plugin, User user, GadgetType type) {
		super(plugin, user, type);
	}

	@Override
	protected void onInteract(PlayerInteractEvent event) {
		if (skull != null) {
			skull.remove();
			skull = null;
		}

		skull = player.launchProjectile(WitherSkull.class,
                player.getEyeLocation().getDirection());

		EntityUtils.markEntity(skull);

		skull.setCharged(true);
		skull.setPassenger(player);
		// Zero yield gives the skull's explosion no power, as a further guard on top of the cancel
		// in onExplosionPrime.
		skull.setYield(0);
	}

	@Override
	public void onUpdate() {
		if (skull == null || !skull.isValid()) return;

		Location location = skull.getLocation();

		ParticleEffects.showParticle(ParticleType.CLOUD, location);
		SoundType.ENTITY_LEASH_KNOT_BREAK.play(location, 0.3F, 2.0F);

		// Explodes once the skull has lived longer than the gadget duration, for example past tick
		// 100 when the duration is 100.
		if (skull.getTicksLived() > type.getDurationInTicks()) {
			explode();
		}
	}

	@Override
	protected void onGadgetUnequip() {
		if (skull != null) {
			skull.remove();
			skull = null;
		}
	}

	@Override
	protected boolean isEnoughSpace() {
		return true;
	}

	@Override
	public boolean unequipOnTeleport() {
		return true;
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onExplosionPrime(ExplosionPrimeEvent event) {
		// Identity comparison; a null skull never matches, since the event always has an entity.
		if (event.getEntity() == skull) {
			event.setCancelled(true);
			explode();
		}
	}

	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void onHangingBreakByEntity(HangingBreakByEntityEvent event) {
		if (skull == null) return;

		Entity entity = event.getEntity();

		// Checked before distance because Bukkit's Location.distance throws when the two locations
		// are in different worlds.
		if (entity.getWorld() != skull.getWorld()) return;

		if (entity.getLocation().distance(skull.getLocation()) > 10D) return;

		event.setCancelled(true);
	}

	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void onVehicleDestroy(VehicleDestroyEvent event) {
		if (skull == null) return;

		Entity entity = event.getVehicle();

		if (entity.getWorld() != skull.getWorld()) return;

		if (entity.getLocation().distance(skull.getLocation()) > 10D) return;

		event.setCancelled(true);
	}

	/**
	 * Requires a non-null skull; both callers check this first. Clearing the field ends onUpdate's
	 * trail and the break protection.
	 */
	private void explode() {
		Location location = skull.getLocation();

		SoundType.ENTITY_WITHER_BREAK_BLOCK.play(location, 0.8F, 1.0F);

		// Draws the explosion particle with an offset of 0.1 on each axis, a speed of 0.1 and a
		// count of 1.
		ParticleEffects.showParticleAreaRepeated(ParticleType.EXPLOSION_LARGE, location, 0.1D, 0.1D, 0.1D, 0.1D, 1);

		skull.remove();
		skull = null;
	}
}
