package se.pelnetra.procosmetics.cosmetic.music;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Where a player hears the notes from: the location the song plays at (positional), or the
 * player's own position.
 */
public class PlaybackOptions {

    private final boolean positional;

    public PlaybackOptions(boolean positional) {
        this.positional = positional;
    }

    /**
     * @return The point the sound comes from, moved the distance to the player's right (negative:
     * left) for stereo
     */
    public Location getSource(Player player, Location location, float distance) {
        Location source = (positional ? location : player.getLocation()).clone();

        if (distance != 0) {
            double yaw = Math.toRadians(player.getLocation().getYaw());
            source.add(-Math.cos(yaw) * distance, 0, -Math.sin(yaw) * distance);
        }
        return source;
    }
}
