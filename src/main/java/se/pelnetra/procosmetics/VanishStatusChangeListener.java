/*
 * Keeps cosmetics in step with vanishing as reported by the Essentials vanish event: vanishing
 * takes the player's cosmetics off, and unvanishing puts the last ones back on.
 */
package se.pelnetra.procosmetics;

import net.ess3.api.events.VanishStatusChangeEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

import se.pelnetra.procosmetics.user.User;

public class VanishStatusChangeListener implements Listener {

    private final ProCosmetics cosmetics;

    public VanishStatusChangeListener(ProCosmetics cosmetics) {
        this.cosmetics = cosmetics;
    }

    /**
     * With ignoreCancelled, a vanish change that another listener cancelled leaves the cosmetics
     * as they are.
     */
    @EventHandler(ignoreCancelled = true)
    public void onVanishStatusChange(VanishStatusChangeEvent event) {
        Player player = event.getAffected().getBase().getPlayer();

        // The affected account may have no online player behind it, and then there is nothing to
        // equip or unequip.
        if (player == null || !player.isOnline()) {
            return;
        }

        User user = cosmetics.getUserManager().getUser(player);
        // Check if user is null
        if (user == null) {
            return;
        }

        if (event.getValue()) {
            // Vanished
            user.unequipCosmetics(true);
        } else {
            // Unvanished
            user.equipLastCosmetics(true);
        }
    }


}
