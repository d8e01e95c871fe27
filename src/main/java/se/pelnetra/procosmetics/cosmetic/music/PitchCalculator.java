package se.pelnetra.procosmetics.cosmetic.music;

/**
 * Turns a note's key and fine pitch into the pitch a sound is played at: key 45 plays at 1, each
 * semitone multiplies it by the twelfth root of two.
 */
public class PitchCalculator {

    /**
     * @return The pitch of the note itself, outside the note block range too
     */
    public static float getRawPitch(NoteKey key) {
        return toPitch(key.getKey() + key.getPitch() / 100.0);
    }

    /**
     * @return The pitch of the note moved into the note block range by whole ranges, to be played
     * with the ranged sound of {@link NoteRange}
     */
    public static float getPitch(NoteKey key) {
        return toPitch(key.getKey() + key.getPitch() / 100.0 - 24 * NoteRange.getShift(key.getKey(), key.getPitch()));
    }

    public static boolean isOutOfRange(int key, int pitch) {
        return NoteRange.getShift(key, pitch) != 0;
    }

    private static float toPitch(double tone) {
        return (float) Math.pow(2, (tone - 45) / 12);
    }
}
