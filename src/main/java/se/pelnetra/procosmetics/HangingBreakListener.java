package se.pelnetra.procosmetics;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.hanging.HangingBreakByEntityEvent;

import se.pelnetra.procosmetics.util.EntityUtils;

public class HangingBreakListener implements Listener {

    /**
     * Prevents our entities from being removed as decorations, and from removing them.
     *
     * @param event Event
     */
    @EventHandler(ignoreCancelled = true, priority = EventPriority.LOWEST)
    public void onHangingBreak(HangingBreakByEntityEvent event) {
        if (EntityUtils.isCosmeticEntity(event.getEntity()) ||
                event.getRemover() != null &&
                        EntityUtils.isCosmeticEntity(event.getRemover())) {
            event.setCancelled(true);
        }
    }
}
