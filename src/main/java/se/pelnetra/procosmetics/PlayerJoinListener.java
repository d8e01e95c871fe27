/*
 * Reacts to each player joining by having the plugin's user manager create a User for that player,
 * so later lookups can find it.
 */
package se.pelnetra.procosmetics;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener {

    private final ProCosmetics plugin;

    public PlayerJoinListener(ProCosmetics plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        plugin.getUserManager().createUser(event.getPlayer());
    }
}
