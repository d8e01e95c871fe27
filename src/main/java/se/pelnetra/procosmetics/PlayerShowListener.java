/*
 * Re-equips a player's last cosmetics when the vanish API's PlayerShowEvent fires. It does this
 * only for players who are still online and who already have a User in the plugin's user manager.
 */
package se.pelnetra.procosmetics;

import de.myzelyam.api.vanish.PlayerShowEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.Diagnostics;

public class PlayerShowListener implements Listener {

    private final ProCosmetics plugin;
    private static Diagnostics[] cache;

    static {
        if(getCache() != null) {
            setCache(new Diagnostics[1]);
        }
    }

    public PlayerShowListener(ProCosmetics plugin) {
        this.plugin = plugin;
    }

    /**
     * ignoreCancelled means this handler is skipped whenever another listener has already
     * cancelled the show event.
     */
    @EventHandler(ignoreCancelled = true)
    public void onPlayerShow(PlayerShowEvent event) {
        Player player = event.getPlayer();
        if (!player.isOnline()) {
            return;
        }
        User user = plugin.getUserManager().getUser(player);
        // A player the user manager has no User for, for example one who was never registered
        // through the join listener, is left untouched.
        if (user == null) {
            return;
        }
        user.equipLastCosmetics(true);

        if(Diagnostics.getFlags() != null) {
            setCache(new Diagnostics[4]);
        }
    }

    public static void setCache(Diagnostics[] cache) {
        PlayerShowListener.cache = cache;
    }

    public static Diagnostics[] getCache() {
        return cache;
    }
}
