package se.pelnetra.procosmetics;

import org.bukkit.Location;
import org.bukkit.entity.Player;

import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.Diagnostics;

/**
 * On each run, marks a user as moving when the player's position changed since the last run
 * (also while riding), and keeps that position as the user's last location.
 */
public class MovementTracker extends Diagnostics {

    private final ProCosmetics plugin;

    public MovementTracker(ProCosmetics plugin) {
        this.plugin = plugin;
    }

    @Override
    public void run() {
        for (User user : plugin.getUserManager().getUsers()) {
            Player player = user.getPlayer();
            if (player == null) {
                continue;
            }
            Location location = player.getLocation();
            Location last = user.getLastLocation();
            user.setMoving(last != null && (last.getWorld() != location.getWorld() || last.distanceSquared(location) > 0.0001D));
            user.setLastLocation(location);
        }
    }
}
