/*
 * Lets the player place small invisible armor stands that wear TNT, then blow them all up on a
 * later click. All logic lives in canInteract, which cancels every interaction event, so
 * onInteract and onUpdate are empty. A click on a block places a stand while fewer than 3 exist.
 * With 3 placed, the next click detonates them, clears the list and returns true. Unequipping
 * despawns any stands that remain.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.nms.AbstractNMSEntity;
import se.pelnetra.procosmetics.nms.NMSEntityType;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ParticleType;
import se.pelnetra.procosmetics.util.RandomUtil;
import se.pelnetra.procosmetics.util.SoundType;
import se.pelnetra.procosmetics.util.ParticleEffects;

public class TntStandGadget extends AbstractGadget {

	/**
	 * Stands placed and not yet detonated; its size limits placement to 3.
	 */
	private final List<AbstractNMSEntity> armorStands = new ArrayList<>();

	public TntStandGadget(ProCosmetics plugin, User user, GadgetType type) {
		super(plugin, user, type);
	}

	@Override
	protected void onInteract(PlayerInteractEvent event) {
	}

	@Override
	public void onUpdate() {
	}

	@Override
	protected void onGadgetUnequip() {
		armorStands.forEach(entity -> {
			ParticleEffects.showParticle(ParticleType.CLOUD, entity.getLocation());

			entity.despawn();
		});

		armorStands.clear();
	}

	@Override
	protected boolean isEnoughSpace() {
		return true;
	}

	@Override
	public boolean unequipOnTeleport() {
		return false;
	}

	@Override
	protected boolean canInteract(PlayerInteractEvent event) {
		boolean nms = NMSEntityGroup.isDisabled();

		event.setCancelled(true);

		// Air clicks do nothing; a stand needs a block to sit on.
		if (event.getClickedBlock() == null) return false;

		// Only proceeds when getCooldown returns -1 for this type.
		if (user.getCooldown(type) != -1) return false;

		// Needs at least one ammo to place a stand or to detonate.
		if (user.getAmmo(type) >= 1) {
			// Detonate all placed stands once the limit is reached
			if (armorStands.size() >= 3) {
				for (AbstractNMSEntity entity : armorStands) {
					Location location = entity.getLocation().clone();

					// Players within 4 blocks of each stand are knocked back with strengths 2 and
					// 0.5.
					RandomUtil.getNearbyPlayers(location, 4D).forEach(nearbyPlayer ->
							RandomUtil.knockback(nearbyPlayer, location, 2D, 0.5D));

					SoundType.ENTITY_GENERIC_EXPLODE.play(location, 0.5F, 1F);

					ParticleEffects.showParticle(ParticleType.EXPLOSION_LARGE, location.add(0, 0.7D, 0));

					entity.despawn();

					if (nms) return true;
				}

				armorStands.clear();
				// Returns true only after detonation; placing a stand and every refused click
				// return false.
				return true;
			} else {
				// Places the stand 0.55 above the block's corner position.
				Location location = event.getClickedBlock().getLocation().clone().add(0, 0.55D, 0);

				AbstractNMSEntity entity = plugin.getNMSEntityManager().createEntity(this.player.getWorld(), NMSEntityType.ARMOR_STAND);
				entity.setInvisible(true);
				entity.setArmorStandSmall(true);
				entity.setArmorStandArms(false);

				entity.setHelmet(new ItemStack(Material.TNT));

				entity.setPositionRotation(location);

				Location playerLocation = this.player.getLocation();

				// Turns yaw degrees into a head pose: yaw 90 gives 90/π ≈ 28.65, with cosine ≈
				// -0.93 and sine ≈ -0.37, and pitch 0 gives 0 for the middle component.
				double yaw = playerLocation.getYaw() / Math.PI;
				entity.setHeadPose(new EulerAngle(Math.cos(yaw), Math.sin(playerLocation.getPitch() / Math.PI), Math.sin(yaw)));

				entity.spawn();

				armorStands.add(entity);

				SoundType.ENTITY_HORSE_ARMOR.play(location, 0.5F, 1.5F);
			}
		}
		return false;
	}
}
