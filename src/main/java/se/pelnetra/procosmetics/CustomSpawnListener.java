/*
 * Lets creature spawns whose reason is CUSTOM go ahead, even if a listener that ran earlier
 * cancelled them.
 */
package se.pelnetra.procosmetics;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class CustomSpawnListener implements Listener {

    /**
     * HIGHEST runs after the LOWEST through HIGH priorities, so clearing the cancel flag here
     * overrides cancels made at those levels.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onCreatureSpawn(CreatureSpawnEvent event) {
        if (event.getSpawnReason() == CreatureSpawnEvent.SpawnReason.CUSTOM) {
            event.setCancelled(false);
        }
    }
}
