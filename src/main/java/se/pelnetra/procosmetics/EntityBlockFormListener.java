/*
 * Bukkit listener that cancels block formation by any entity that EntityUtils reports as a
 * cosmetic entity, while other entities still form blocks as normal.
 */
package se.pelnetra.procosmetics;

import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.EntityBlockFormEvent;

import se.pelnetra.procosmetics.util.EntityUtils;

public class EntityBlockFormListener implements Listener {

    /**
     * Prevents the cosmetics from forming blocks (Including snow).
     *
     * @param event Event
     */
    @EventHandler(ignoreCancelled = true)
    public void onEntityBlockForm(EntityBlockFormEvent event) {
        Entity entity = event.getEntity();

        // Because of ignoreCancelled, events that are already cancelled never reach this check.
        if (EntityUtils.isCosmeticEntity(entity)) {
            event.setCancelled(true);
        }
    }
}
