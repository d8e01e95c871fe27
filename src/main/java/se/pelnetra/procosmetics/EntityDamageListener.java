/*
 * Cancels all damage to cosmetic entities. It also cancels fall or suffocation damage to players
 * whose user has fall damage protection. Events that are already cancelled are skipped.
 */
package se.pelnetra.procosmetics;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.EntityUtils;

public class EntityDamageListener implements Listener {

	private final ProCosmetics cosmetics;

	public EntityDamageListener(ProCosmetics cosmetics) {
		this.cosmetics = cosmetics;
	}

	@EventHandler(ignoreCancelled = true)
    public void onEntityDamage(EntityDamageEvent event) {
	    Entity entity = event.getEntity();
	    // The cosmetic check runs first and returns early, so cosmetic entities never take damage
	    // of any cause.
	    if(EntityUtils.isCosmeticEntity(entity)) {
	        event.setCancelled(true);
	        return;
        }
        EntityDamageEvent.DamageCause reason = event.getCause();
		if (entity instanceof Player && (reason == EntityDamageEvent.DamageCause.FALL || reason == EntityDamageEvent.DamageCause.SUFFOCATION)) {
			User user = cosmetics.getUserManager().getUser((Player) entity);
			// A player with no loaded user takes damage as normal.
			if (user == null) {
				return;
			}

			if (user.hasFallDamageProtection()) {
				event.setCancelled(true);
			}
		}
	}
}
