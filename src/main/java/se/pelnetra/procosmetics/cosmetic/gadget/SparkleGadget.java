/*
 * Produces a short burst of firework sparks, pickup sounds and dropped dust items above the
 * player's head after each use. onInteract sets active and schedules a task that clears it after
 * the gadget duration. onUpdate emits one burst per call while active, counting calls in ticks up
 * to a cap of 90. dropItem creates client-side item entities through the NMS entity manager, each
 * with a lifetime of 60.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import org.bukkit.Location;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.nms.AbstractNMSEntity;
import se.pelnetra.procosmetics.nms.NMSEntityType;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.DustColors;
import se.pelnetra.procosmetics.util.ParticleType;
import se.pelnetra.procosmetics.util.RandomUtil;
import se.pelnetra.procosmetics.util.SoundType;
import se.pelnetra.procosmetics.util.ParticleEffects;

public class SparkleGadget extends AbstractGadget {

	/**
	 * True from a use until the scheduled stop task runs.
	 */
	private boolean active;
	/**
	 * Number of bursts emitted in the current use; reset to 0 by the stop task and on unequip.
	 */
	private int ticks;
	/**
	 * Pending stop for the latest use, kept so that a new use can cancel it.
	 */
	private BukkitTask stopTask;

	public SparkleGadget(ProCosmetics plugin, User user, GadgetType type) {
		super(plugin, user, type);
	}

	@Override
	protected void onInteract(PlayerInteractEvent event) {
		active = true;
		// After the gadget duration the effect stops and the counter resets for the next use. A new
		// use replaces the stop of the one before it.
		if (stopTask != null) stopTask.cancel();
		stopTask = plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
			active = false;
			ticks = 0;
		}, type.getDurationInTicks());
	}

	@Override
	public void onUpdate() {
		if (!active) return;

		// Caps one use at 90 bursts even if the gadget duration is longer.
		int duration = 90;

		if (ticks >= duration) return;

		// Effects originate 1.8 blocks above the player's feet, roughly at head height.
		Location location = player.getLocation().add(0, 1.8D, 0);

		ParticleEffects.showParticleVectorRepeated(
				ParticleType.FIREWORKS_SPARK,
				location,
				new Vector(
						RandomUtil.randomBetween(-1D, 1D),
						RandomUtil.randomBetween(0.5D, 1D),
						RandomUtil.randomBetween(-1D, 1D)),
				0.5D,
				5);

		SoundType.ENTITY_ITEM_PICKUP.play(player.getLocation(), 1F, 1F);

		dropItem(location, DustColors.randomItem());

		ticks++;
	}

	@Override
	public void onGadgetUnequip() {
		ticks = 0;
	}

	@Override
	protected boolean isEnoughSpace() {
		return true;
	}

	@Override
	public boolean unequipOnTeleport() {
		return true;
	}

	/**
	 * Throws the item upward at 0.5 to 1 with up to 0.3 of sideways drift; setPositionRotation
	 * runs before spawn so the entity appears at the given location.
	 */
	protected void dropItem(Location location, ItemStack item) {
		double velX = RandomUtil.randomBetween(-0.3D, 0.3D);
		double velY = RandomUtil.randomBetween(0.5D, 1D);
		double velZ = RandomUtil.randomBetween(-0.3D, 0.3D);

		AbstractNMSEntity nmsEntity = plugin.getNMSEntityManager().createEntity(location.getWorld(), NMSEntityType.ITEM);
		nmsEntity.setEntityItemStack(item);
		nmsEntity.setVelocity(new Vector(velX, velY, velZ));
		nmsEntity.setPositionRotation(location);
		nmsEntity.spawn();

		nmsEntity.setLifetime(60);
	}
}
