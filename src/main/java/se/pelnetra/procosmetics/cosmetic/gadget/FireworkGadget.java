/*
 * Launches a single firework with a random star effect when the gadget is used. The firework is
 * spawned on top of the clicked block, or at the player when no block was clicked. A scheduled
 * task detonates it after a fixed delay. Nothing is tracked between uses, so the update and
 * unequip hooks are empty.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.entity.Firework;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.meta.FireworkMeta;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.RandomUtil;

public class FireworkGadget extends AbstractGadget {

	public FireworkGadget(ProCosmetics plugin, User user, GadgetType type) {
		super(plugin, user, type);
	    // Updates for this gadget run asynchronously; onUpdate is empty, so these runs do no work.
	    setAsynchronousUpdate(true);
	}

	@Override
	protected void onInteract(PlayerInteractEvent event) {
		boolean nms = NMSEntityGroup.isDisabled();

		Location location;
		if (event.getClickedBlock() != null) {
			// Centers the spawn point on the top face of the clicked block: block (10,64,-3) gives
			// (10.5,65,-2.5).
			location = event.getClickedBlock().getLocation().clone().add(0.5D, 1D, 0.5D);

			if (nms) {
				location = player.getLocation();
			}
		} else {
			location = player.getLocation();
		}


		Firework firework = player.getWorld().spawn(location, Firework.class);
		FireworkMeta meta = firework.getFireworkMeta();

		// Flicker, the main color and the fade color are picked at random on each use, each color
		// from three random channel values.
		meta.addEffect(FireworkEffect.builder()
                .flicker(RandomUtil.random.nextBoolean())
                .withColor(Color.fromBGR(RandomUtil.randomInt(0, 255), RandomUtil.randomInt(0, 255), RandomUtil.randomInt(0, 255)))
                .withFade(Color.fromBGR(RandomUtil.randomInt(0, 255), RandomUtil.randomInt(0, 255), RandomUtil.randomInt(0, 255)))
                .with(FireworkEffect.Type.STAR)
                .build());
		// Random flight power, which affects how high the rocket climbs before the scheduled
		// detonation.
		meta.setPower(RandomUtil.randomInt(1, 3));
		firework.setFireworkMeta(meta);

		// Detonates after 30 ticks, which is 1.5 seconds at the normal 20 ticks per second.
		plugin.getServer().getScheduler().runTaskLater(plugin, firework::detonate, 30L);
	}

	@Override
	public void onUpdate() {
	}

	@Override
	public void onGadgetUnequip() {
	}

	@Override
	protected boolean isEnoughSpace() {
		return true;
	}

	@Override
	public boolean unequipOnTeleport() {
		return false;
	}
}
