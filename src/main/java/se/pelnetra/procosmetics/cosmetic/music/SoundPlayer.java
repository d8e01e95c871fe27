/*
 * Plays a note to one player from the point PlaybackOptions picks, either as a server Sound or as
 * a sound name.
 */
package se.pelnetra.procosmetics.cosmetic.music;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

/**
 * Plays a note's sound to one player.
 */
public class SoundPlayer {

    public static void playSound(Player player, Location location, Sound sound, PlaybackOptions options, float volume, float pitch, float distance) {
        player.playSound(options.getSource(player, location, distance), sound, volume, pitch);
    }

    public static void playSoundName(Player player, Location location, String sound, PlaybackOptions options, float volume, float pitch, float distance) {
        // The String overload can play names outside the Sound enum, such as ranged or
        // resource-pack sounds.
        player.playSound(options.getSource(player, location, distance), sound, volume, pitch);
    }
}
