package se.pelnetra.procosmetics.cosmetic.music;

import org.bukkit.Sound;

/**
 * The instruments and the two octaves a note block can play (keys 33-57). Notes outside that range
 * play a sound variant shifted by whole ranges of two octaves: "name_1" one range up, "name_-1"
 * one range down (as provided by a resource pack).
 */
public class NoteRange {

    static final int LOWEST_KEY = 33;
    static final int HIGHEST_KEY = 57;

    public static int getFirstCustomIndex() {
        return Instrument.values().length;
    }

    public static boolean isCustom(int instrument) {
        return instrument >= getFirstCustomIndex();
    }

    public static Sound getSound(int instrument) {
        return Instrument.values()[instrument].getSound();
    }

    public static String getRangedSound(String soundName, int key, int pitch) {
        int shift = getShift(key, pitch);
        return shift == 0 ? soundName : soundName + "_" + shift;
    }

    public static String getRangedInstrumentSound(int instrument, int key, int pitch) {
        return getRangedSound(Instrument.values()[instrument].getSoundName(), key, pitch);
    }

    // The number of two-octave ranges the note lies above (positive) or below (negative) the range
    static int getShift(int key, int pitch) {
        double tone = key + pitch / 100.0;

        if (tone < LOWEST_KEY) {
            return -(int) Math.ceil((LOWEST_KEY - tone) / 24);
        }
        if (tone > HIGHEST_KEY) {
            return (int) Math.ceil((tone - HIGHEST_KEY) / 24);
        }
        return 0;
    }
}
