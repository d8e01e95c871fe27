/*
 * Launches one marked sheep that flashes between white and red on each update. After the duration
 * minus 80 ticks, the sheep explodes into eight colored baby sheep, which are removed at the full
 * duration. The sheep and spawnedSheep fields are shared by the two scheduled tasks, onUpdate and
 * onGadgetUnequip. The guard in onInteract keeps a second use from starting while either field is
 * still occupied.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Sheep;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.EntityUtils;
import se.pelnetra.procosmetics.util.ParticleType;
import se.pelnetra.procosmetics.util.RandomUtil;
import se.pelnetra.procosmetics.util.SoundType;
import se.pelnetra.procosmetics.util.ParticleEffects;

public class SheepGadget extends AbstractGadget {

	/**
	 * Cached once; DyeColor has 16 values, indexed below with randomInt(0, 15).
	 */
	private static final DyeColor[] DYE_COLORS = DyeColor.values();

	private Sheep sheep;
	private final List<Sheep> spawnedSheep = new ArrayList<>();

	public SheepGadget(ProCosmetics plugin, User user, GadgetType type) {
		super(plugin, user, type);
	}

	@Override
	protected void onInteract(PlayerInteractEvent event) {
		// Blocks a new use while the flying sheep or its babies are still present.
		if (sheep != null || !spawnedSheep.isEmpty()) return;

		sheep = (Sheep) player.getWorld().spawnEntity(player.getLocation(), EntityType.SHEEP);

		EntityUtils.markEntity(sheep);

		Vector velocity = player.getEyeLocation().getDirection();
		// Adds 0.5 of lift to the look direction so the sheep is thrown upward in an arc.
		velocity.setY(velocity.getY() + 0.5D);
		sheep.setVelocity(velocity);

		plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
			boolean nms = NMSEntityGroup.isEnabled();

			// The sheep is null here if the gadget was unequipped before the timer fired.
			if (sheep == null) return;

			Location location = sheep.getLocation();

			ParticleEffects.showParticle(ParticleType.EXPLOSION_LARGE, location);
			SoundType.ENTITY_GENERIC_EXPLODE.play(location, 0.3F, 1.0F);

			sheep.remove();
			sheep = null;

			for (int i = 0; i < 8; i++) {
				Sheep spawned = (Sheep) location.getWorld().spawnEntity(location, EntityType.SHEEP);

				EntityUtils.markEntity(spawned);

				spawned.setBaby();
				spawned.setVelocity(new Vector(
						RandomUtil.randomBetween(-0.5D, 0.5D),
						RandomUtil.randomBetween(0.8D, 1.5D),
						RandomUtil.randomBetween(-0.5D, 0.5D)));

				spawned.setColor(DYE_COLORS[RandomUtil.randomInt(0, 15)]);

				spawnedSheep.add(spawned);

				if (!nms) break;
			}
		}, Long.max(0L, type.getDurationInTicks() - 80L));

		plugin.getServer().getScheduler().runTaskLater(plugin, this::removeSpawnedSheep, type.getDurationInTicks());
	}

	@Override
	public void onUpdate() {
		if (sheep == null || !sheep.isValid()) return;

		// White turns red and every other color turns white.
		sheep.setColor(sheep.getColor() == DyeColor.WHITE ? DyeColor.RED : DyeColor.WHITE);

		Location location = sheep.getLocation();

		SoundType.UI_BUTTON_CLICK.play(location, 0.5F, 2.0F);

		// Location.add changes the location in place, so the smoke appears 0.5 above the sheep.
		ParticleEffects.showParticle(ParticleType.SMOKE_LARGE, location.add(0, 0.5D, 0));
	}

	@Override
	protected void onGadgetUnequip() {
		if (sheep != null) {
			sheep.remove();
			sheep = null;
		}

		removeSpawnedSheep();
	}

	/**
	 * Shared by unequip and the timed cleanup; the empty check makes a second call do nothing.
	 */
	private void removeSpawnedSheep() {
		if (spawnedSheep.isEmpty()) return;

		spawnedSheep.forEach(spawned -> {
			ParticleEffects.showParticle(ParticleType.CLOUD, spawned.getLocation().add(0, 0.3D, 0));

			spawned.remove();
		});

		spawnedSheep.clear();
	}

	@Override
	protected boolean isEnoughSpace() {
		return true;
	}

	@Override
	public boolean unequipOnTeleport() {
		return true;
	}
}
