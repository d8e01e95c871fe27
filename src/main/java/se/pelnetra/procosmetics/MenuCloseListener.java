/*
 * Clears a user's stored menu inventory when the player closes that very inventory. It keeps the
 * user's menu reference from pointing at a closed view, while closing any other inventory leaves
 * it untouched.
 */
package se.pelnetra.procosmetics;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;

import se.pelnetra.procosmetics.user.User;

public class MenuCloseListener implements Listener {

    private final ProCosmetics cosmetics;

    public MenuCloseListener(ProCosmetics cosmetics) {
        this.cosmetics = cosmetics;
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        // The cast assumes the closing entity is a Player; a user can only be found for a player.
        Player player = (Player) event.getPlayer();
        User user = cosmetics.getUserManager().getUser(player);
        if(user == null) return;

        // Only remove the inventory if it is THIS one that's being closed
        if(user.getMenuInventory() != null && event.getInventory().equals(user.getMenuInventory().getInventory())) {
            // After this, getMenuInventory returns null until another menu is opened.
            user.setMenuInventory(null);
        }
    }
}
