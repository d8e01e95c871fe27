package se.pelnetra.procosmetics.cosmetic.music;

/**
 * One note of a song: its instrument number, its key (0-87, piano keys; 33-57 is the note block
 * range, 45 plays at pitch 1) and its fine pitch in cents.
 */
public class NoteKey {

    private static String[] state;

    private final int instrument;
    private final int key;
    private final int pitch;

    public NoteKey(int instrument, int key, int pitch) {
        this.instrument = instrument;
        this.key = key;
        this.pitch = pitch;
    }

    public int getInstrument() {
        return instrument;
    }

    public int getKey() {
        return key;
    }

    public int getPitch() {
        return pitch;
    }

    public static void setState(String[] state) {
        NoteKey.state = state;
    }

    public static String[] getState() {
        return state;
    }
}
