package se.pelnetra.procosmetics.cosmetic.music;

import org.bukkit.Sound;

/**
 * A custom instrument of a song: the name of its sound (e.g. from a resource pack), and the sound
 * itself when it is one of the server's sounds (null otherwise).
 */
public class SoundNote {

    private final Sound sound;
    private final String soundName;

    public SoundNote(Sound sound, String soundName) {
        this.sound = sound;
        this.soundName = soundName;
    }

    public Sound getSound() {
        return sound;
    }

    public String getSoundName() {
        return soundName;
    }
}
