/*
 * Unequips a player's cosmetics when they die, passing true to unequipOnDeath.
 */
package se.pelnetra.procosmetics;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

import se.pelnetra.procosmetics.user.User;

public class PlayerDeathListener implements Listener {

    private final ProCosmetics plugin;

    public PlayerDeathListener(ProCosmetics plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        User user = plugin.getUserManager().getUser(event.getEntity());
        // A player without a user in the UserManager is skipped.
        if (user != null) {
            user.unequipOnDeath(true);
        }
    }
}
