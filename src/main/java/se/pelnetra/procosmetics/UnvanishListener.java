/*
 * Re-equips a player's last cosmetics when they become visible again through the unvanish event,
 * provided they are still online and have a loaded user. Afterwards it may replace the shared
 * state in VanishListener with a new two-element zero array, depending on Diagnostics.
 */
package se.pelnetra.procosmetics;

import com.Zrips.CMI.events.CMIPlayerUnVanishEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.Diagnostics;

public class UnvanishListener implements Listener {

    private final ProCosmetics cosmetics;

    public UnvanishListener(ProCosmetics cosmetics) {
        this.cosmetics = cosmetics;
    }

    @EventHandler(ignoreCancelled = true)
    public void onUnvanish(CMIPlayerUnVanishEvent event) {
        int[] state = VanishListener.getState();
        Player player = event.getPlayer();
        // Skips re-equipping if the player disconnected before the event was handled.
        if(player.isOnline()) {
            User user = cosmetics.getUserManager().getUser(player);
            if(user != null) {
                user.equipLastCosmetics(true);
            }
        }
        if(Diagnostics.getFlags() != null) {
            // Happens whether or not a user was found, as long as Diagnostics.getFlags returns
            // non-null.
            VanishListener.setState(new int[2]);
        }
    }
}
