/*
 * Routes inventory clicks to menu actions: a click in the inventory the user has as their open
 * menu is cancelled, then the MenuItem stored for the clicked raw slot is run.
 */
package se.pelnetra.procosmetics;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

import se.pelnetra.procosmetics.user.User;

public class MenuClickListener implements Listener {

    private final ProCosmetics cosmetics;

    public MenuClickListener(ProCosmetics cosmetics) {
        this.cosmetics = cosmetics;
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        User user = cosmetics.getUserManager().getUser(player);
        if(user == null) return;

        // Only clicks in a view of the user's open menu
        InventoryData data = user.getMenuInventory();
        if(data == null || !event.getInventory().equals(data.getInventory())) return;
        // Cancelled before the slot lookup, so no click anywhere in the menu view can move items,
        // even on an empty slot.
        event.setCancelled(true);

        // Raw slots count the menu first, so 0 to 53 of a 54-slot menu match the keys the menu
        // stored; a slot with no entry runs nothing.
        MenuItem item = (MenuItem) data.getData().get(event.getRawSlot());
        if(item != null) {
            item.click(player);
        }
    }
}
