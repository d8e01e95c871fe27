/*
 * Stops players from dropping the item the menu manager builds for a fixed key, so that item stays
 * in their inventory.
 */
package se.pelnetra.procosmetics;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;

public class ProtectedItemDropListener implements Listener {

    private final static String protectedItemKey = "";

	private final ProCosmetics plugin;

	public ProtectedItemDropListener(ProCosmetics plugin) {
		this.plugin = plugin;
	}

	@EventHandler(ignoreCancelled = true)
	public void onPlayerDropItem(PlayerDropItemEvent event) {
		ItemStack item = event.getItemDrop().getItemStack();
		// ItemStack equality also compares amount and meta, so only an exact match with the built
		// item is blocked.
		if (item.equals(plugin.getMenuManager().getItemBuilder(protectedItemKey).getItemStack())) {
			event.setCancelled(true);
		}
	}
}
