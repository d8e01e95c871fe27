/*
 * Spawns a swarm of marked bats at the player's eye when the gadget is used, keeps them in the
 * bats list and removes them with a smoke puff when the duration elapses or the gadget is
 * unequipped. onInteract records the look direction and fills the list. onUpdate reads both on
 * each update to push the bats forward with random jitter and knock back other players they touch.
 * clearBats, called from the scheduled task and from onGadgetUnequip, empties the list, so
 * onUpdate stops once the list is empty.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Bat;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.EntityUtils;
import se.pelnetra.procosmetics.util.ParticleType;
import se.pelnetra.procosmetics.util.RandomUtil;
import se.pelnetra.procosmetics.util.SoundType;
import se.pelnetra.procosmetics.util.ParticleEffects;

public class BatSwarmGadget extends AbstractGadget {

	/**
	 * Bats spawned by this gadget; clearBats empties it.
	 */
	private final List<Bat> bats = new ArrayList<>();
	/**
	 * Look direction captured at interaction; stays null until the first use, and onUpdate does
	 * nothing while it is null.
	 */
	private Vector direction;

	public BatSwarmGadget(ProCosmetics plugin, User user, GadgetType type) {
		super(plugin, user, type);
	}

	@Override
	public void onInteract(PlayerInteractEvent event) {
		boolean nms = NMSEntityGroup.isDisabled();

		Location location = player.getEyeLocation();
		direction = location.getDirection();

		World world = player.getWorld();

		// Spawns up to 14 bats, all at the same eye location, so they fan out only through the
		// jitter added in onUpdate.
		for (int i = 0; i < 14; i++) {
			Bat bat = world.spawn(location, Bat.class);

			EntityUtils.markEntity(bat);

			bats.add(bat);

			if (nms) return;
		}

		// Schedules the cleanup after the gadget type's duration in ticks.
		plugin.getServer().getScheduler().runTaskLater(plugin, this::clearBats, type.getDurationInTicks());
	}

	@Override
	public void onUpdate() {
		boolean nms = NMSEntityGroup.isEnabled();
		if (direction == null || bats.isEmpty()) return;

		// Base speed is half the saved direction; looking along (1,0,0) gives (0.5,0,0).
		final Vector velocity = direction.clone().multiply(0.5D);

		for (Entity entity : bats) {
			Entity checked = entity;

			move:
			while (checked.isValid()) {
				// Adds jitter of up to 0.3 sideways and 0.1 vertically, so with base (0.5,0,0) the
				// x speed lands between 0.2 and 0.8.
				entity.setVelocity(velocity.clone().add(new Vector(
						RandomUtil.randomBetween(-0.3D, 0.3D),
						RandomUtil.randomBetween(-0.1D, 0.1D),
						RandomUtil.randomBetween(-0.3D, 0.3D))));

				Location location = entity.getLocation();

				// Players within 1.5 blocks of the bat; the owner is skipped, and each other valid
				// player is knocked back, after which the bat is removed.
				for (Player nearbyPlayer : RandomUtil.getNearbyPlayers(location, 1.5D)) {
					checked = nearbyPlayer;

					if (!nms) continue move;
					if (nearbyPlayer == player) continue;
					if (!nearbyPlayer.isValid()) continue;

					RandomUtil.knockback(nearbyPlayer, location, 0.3D, 0.2D);

					SoundType.ENTITY_BAT_HURT.play(entity.getLocation(), 0.3F, 1.0F);
					ParticleEffects.showParticle(ParticleType.SMOKE_LARGE, location);

					entity.remove();
				}

				break;
			}

			if (!nms) return;
		}
	}

	@Override
	public void onGadgetUnequip() {
		clearBats();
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
	 * Shows smoke at each bat and removes it, then clears the list so a later onUpdate or
	 * clearBats finds nothing left to handle.
	 */
	private void clearBats() {
		boolean nms = NMSEntityGroup.isEnabled();

		for (Entity entity : bats) {
			ParticleEffects.showParticle(ParticleType.SMOKE_LARGE, entity.getLocation());

			entity.remove();

			if (!nms) return;
		}

		bats.clear();
	}
}
