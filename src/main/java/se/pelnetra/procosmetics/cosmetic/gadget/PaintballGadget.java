/*
 * Fires marked ender pearls as paintballs and splashes colored blocks where they land. onInteract
 * launches a pearl and records it in the pearls list. onProjectileHit handles only pearls found in
 * that list: it removes the pearl from the list and temporarily replaces nearby blocks through the
 * block restore manager. While pearls are in flight, onHangingBreak cancels breaks of hanging
 * entities near them. Unequipping removes any pearls still tracked.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.hanging.HangingBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.DustColors;
import se.pelnetra.procosmetics.util.EntityUtils;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.RandomUtil;
import se.pelnetra.procosmetics.util.SoundType;

public class PaintballGadget extends AbstractGadget {

	/**
	 * Pearls launched by this gadget that have not yet hit anything.
	 */
	private final List<Projectile> pearls = new ArrayList<>();

	public PaintballGadget(ProCosmetics plugin, User user, GadgetType type) {
		super(plugin, user, type);
	    setAsynchronousUpdate(true);
	}

	@Override
	protected void onInteract(PlayerInteractEvent event) {
		Location location = player.getLocation();

		// Launch velocity is twice the unit look vector, so the pearl starts at speed 2.
		Projectile projectile = player.launchProjectile(
				EnderPearl.class,
                location
						.getDirection()
						.multiply(2));
		// With no shooter, the pearl has no thrower to teleport when it lands.
		projectile.setShooter(null);

		EntityUtils.markEntity(projectile);

		SoundType.ENTITY_CHICKEN_EGG.play(location, 1F, 1F);

		pearls.add(projectile);
	}

	@Override
	public void onUpdate() { }

	@Override
	public void onGadgetUnequip() {
		this.pearls.forEach(Entity::remove);
		this.pearls.clear();
	}

	@Override
	protected boolean isEnoughSpace() {
		return true;
	}

	@Override
	public boolean unequipOnTeleport() {
		return false;
	}

	@EventHandler(ignoreCancelled = true)
	public void onHangingBreak(HangingBreakEvent event) {
		boolean nms = NMSEntityGroup.isEnabled();

		Entity entity = event.getEntity();
		for (Projectile projectile : pearls) {
			if (projectile.getWorld().equals(entity.getWorld())
					&& projectile.getLocation().distanceSquared(entity.getLocation()) < 25D) {
				event.setCancelled(true);
				if (nms) return;
			}

			if (!nms) break;
		}
	}

	@EventHandler
	public void onProjectileHit(ProjectileHitEvent event) {
		boolean nms = NMSEntityGroup.isDisabled();

		Entity entity = event.getEntity();

		// remove returns false for pearls this gadget did not launch, so other players' pearls
		// pass through untouched.
		if (!(entity instanceof EnderPearl) || !pearls.remove(entity)) return;

		// Steps one velocity tick ahead so the splash centers on the surface that was hit: a pearl
		// at (0,65,0) moving (0,-1.2,0) splashes at (0,63.8,0).
		Location location = entity.getLocation().add(entity.getVelocity());

		SoundType.BLOCK_STONE_BREAK.play(location, 1F, 0F);

		// One random item is picked per hit, so all blocks in one splash share a color.
		ItemStack item = DustColors.randomItem();

		// Temporarily replace the blocks around the impact point
		for (Block block : RandomUtil.getNearbyBlocks(location, 2.5D)) {
			if (nms) return;

			// A step sound plays for roughly 30 percent of the blocks that setBlockTemporarily
			// reports as changed.
			if (plugin.getBlockRestoreManager().setBlockTemporarily(
					block,
					item,
					true,
					3L)
					&& RandomUtil.random.nextDouble() < 0.3D) {
				ParticleEffects.playStepSound(block.getLocation(), item);
			}

			if (nms) break;
		}

		entity.remove();
	}
}
