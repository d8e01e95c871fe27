/*
 * Plays one note of a Song to a player at a location through SoundPlayer. Instruments that
 * NoteRange marks as custom look up a SoundNote in the song's notes array; the note's sound object
 * is used if it is present, otherwise its sound name. Other instruments play NoteRange.getSound
 * for the instrument. playNote takes its pitch from the caller. playNoteScaled computes pitch with
 * PitchCalculator and, unless ignoreRange is set, swaps in ranged sound names for notes outside
 * the normal range.
 */
package se.pelnetra.procosmetics.cosmetic.music;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class SongPlayer {
    @Deprecated
    public void playNote(Player player, Location location, Song song, Instrument instrument, NoteKey key, PlaybackOptions options, float volume, float pitch) {
        String[] state = NoteKey.getState();
        if (NoteRange.isCustom(key.getInstrument())) {
            // Index = instrument minus first custom index. An instrument equal to that index maps
            // to notes[0]; one past the array's end throws ArrayIndexOutOfBoundsException.
            SoundNote note = song.getNotes()[key.getInstrument() - NoteRange.getFirstCustomIndex()];
            // The sound object is preferred when it is present; otherwise the note's sound name is
            // played.
            if (note.getSound() != null) {
                SoundPlayer.playSound(player, location, note.getSound(), options, volume, pitch, 0.0F);
                if (state != null) {
                    SoundPlayer.playSoundName(player, location, note.getSoundName(), options, volume, pitch, 0.0F);
                }
            } else {
                SoundPlayer.playSoundName(player, location, note.getSoundName(), options, volume, pitch, 0.0F);
            }

            if (state == null) {
                return;
            }
        }

        // Built-in instrument path. The caller's volume and pitch are passed through unchanged.
        SoundPlayer.playSound(player, location, NoteRange.getSound(key.getInstrument()), options, volume, pitch, 0.0F);
    }

    public void playNoteScaled(Player player, Location location, Song song, Instrument instrument, NoteKey key, PlaybackOptions options, float volume, boolean ignoreRange) {
        String[] state = NoteKey.getState();
        float pitch;
        // With ignoreRange the raw pitch is used; otherwise PitchCalculator.getPitch maps the key
        // into range.
        if (ignoreRange) {
            pitch = PitchCalculator.getRawPitch(key);
            if (state != null) {
                pitch = PitchCalculator.getPitch(key);
            }
        } else {
            pitch = PitchCalculator.getPitch(key);
        }

        if (NoteRange.isCustom(key.getInstrument())) {
            SoundNote note = song.getNotes()[key.getInstrument() - NoteRange.getFirstCustomIndex()];
            notePlayback:
            {
                if (!ignoreRange) {
                    // When the range is respected, plays the ranged variant of the note's sound
                    // name, chosen from the key's key and pitch values.
                    SoundPlayer.playSoundName(player, location, NoteRange.getRangedSound(note.getSoundName(), key.getKey(), key.getPitch()), options, volume, pitch, 0.0F);
                    if (state == null) {
                        break notePlayback;
                    }
                }

                if (note.getSound() != null) {
                    SoundPlayer.playSound(player, location, note.getSound(), options, volume, pitch, 0.0F);
                    if (state != null) {
                        SoundPlayer.playSoundName(player, location, note.getSoundName(), options, volume, pitch, 0.0F);
                    }
                } else {
                    SoundPlayer.playSoundName(player, location, note.getSoundName(), options, volume, pitch, 0.0F);
                }
            }

            if (state == null) {
                return;
            }
        }

        // Built-in instruments switch to a ranged instrument sound only when the key and pitch are
        // out of range and the range is respected.
        if (PitchCalculator.isOutOfRange(key.getKey(), key.getPitch()) && !ignoreRange) {
            SoundPlayer.playSoundName(player, location, NoteRange.getRangedInstrumentSound(key.getInstrument(), key.getKey(), key.getPitch()), options, volume, pitch, 0.0F);
            if (state == null) {
                return;
            }
        }

        // Default built-in sound, played at the pitch computed above.
        SoundPlayer.playSound(player, location, NoteRange.getSound(key.getInstrument()), options, volume, pitch, 0.0F);
    }
}
