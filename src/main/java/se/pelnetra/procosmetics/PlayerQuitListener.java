package se.pelnetra.procosmetics;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

import se.pelnetra.procosmetics.user.User;

public class PlayerQuitListener implements Listener {

    private final ProCosmetics plugin;

    public PlayerQuitListener(ProCosmetics plugin) {
        this.plugin = plugin;
    }

    /**
     * Closes the open 3D menu, unequips the cosmetics, saves the user and forgets it. The cosmetics stay stored on the user,
     * so they are saved as equipped.
     *
     * @param event Event
     */
    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        User user = plugin.getUserManager().getUser(event.getPlayer());
        if (user == null) {
            return;
        }
        if (user.get3DMenu() != null) {
            user.get3DMenu().close();
        }
        user.unequipCosmetics(true);
        if (plugin.getStorageDatabase() != null) {
            plugin.getStorageDatabase().saveUser(user);
        }
        plugin.getUserManager().removeUser(event.getPlayer());
    }
}
