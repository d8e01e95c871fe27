/*
 * Checks which sound, position, volume and pitch SongPlayer sends for a note by reading the line
 * the in-memory server prints when the player hears a sound. Each case clears the shared console
 * output, plays one note to the same joined player and compares the next output with the expected
 * text. Notes go either through playNote, with a given location, volume and pitch, or through
 * playNoteScaled from the player's own position. The Song's SoundNote array supplies the sounds
 * for the custom instruments.
 */
package se.pelnetra.procosmetics.cosmetic.music;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import se.pelnetra.procosmetics.Game;
import standin.Out;

class SongPlayerTest {

	private static final Player PLAYER = Game.join("MusBob");
	private static final String HEARD = "[MusBob] sound ";
	/**
	 * Computed once when the class loads, so every expected line assumes the player has not moved
	 * since joining.
	 */
	private static final String AT_PLAYER = " at " + Out.at(PLAYER.getLocation());

	// Custom instruments 16 and 17: one of the server's sounds, and one known only by its name
	private static final Song SONG = new Song(10, new HashMap<>(), (short) 0, (short) 87, "Song", "Artist", "", "", null, 100,
			new SoundNote[] {new SoundNote(Sound.ENTITY_COW_AMBIENT, "entity.cow.ambient"), new SoundNote(null, "custom.drum")}, false);

	private static final SongPlayer SONG_PLAYER = new SongPlayer();

	// What the player hears of the note played scaled from his own position
	private static String scaled(int instrument, int key, int pitch, boolean ignoreRange) {
		// Taking the output first throws away whatever earlier steps printed, so the second take
		// holds only this note.
		Out.take();
		// The null location makes the note sound at the player's own location, which is what
		// heard() expects, at volume 1.
		SONG_PLAYER.playNoteScaled(PLAYER, null, SONG, null, new NoteKey(instrument, key, pitch), new PlaybackOptions(false), 1, ignoreRange);
		return Out.take();
	}

	private static String heard(String sound, String pitch) {
		return HEARD + sound + AT_PLAYER + " (volume 1.0, pitch " + pitch + ")\n";
	}

	@Test
	void playsNotesToThePlayer() {
		// A spot 10 blocks east, so the assertion can tell the given location apart from the
		// player's.
		Location stage = PLAYER.getLocation().add(10, 0, 0);

		Out.take();
		SONG_PLAYER.playNote(PLAYER, stage, SONG, null, new NoteKey(1, 45, 0), new PlaybackOptions(true), 0.5F, 1.5F);
		assertEquals(HEARD + "BLOCK_NOTE_BLOCK_BASS at " + Out.at(stage) + " (volume 0.5, pitch 1.5)\n", Out.take());

		// Instrument 0, key 45 and pitch 0 give the harp sound at pitch 1.0.
		assertEquals(heard("BLOCK_NOTE_BLOCK_HARP", "1.0"), scaled(0, 45, 0, false));
	}

	@Test
	void keysOutsideTheNoteBlockRangePlayTheRangedSoundAtAPitchInRange() {
		assertEquals(heard("BLOCK_NOTE_BLOCK_HARP", "0.5"), scaled(0, 33, 0, false));
		assertEquals(heard("BLOCK_NOTE_BLOCK_HARP", "2.0"), scaled(0, 57, 0, false));
		// Key 58 is one above the 33..57 range, so the sound one octave up, harp_1, plays at 0.5;
		// pitch 50 on key 57 crosses the top the same way.
		assertEquals(heard("block.note_block.harp_1", "0.5"), scaled(0, 58, 0, false));
		assertEquals(heard("block.note_block.harp_1", "0.5"), scaled(0, 57, 50, false));
		// One key below the range gives harp_-1 at 1.9; bass at key 8 lies two octaves down and
		// gives bass_-2.
		assertEquals(heard("block.note_block.harp_-1", "1.9"), scaled(0, 32, 0, false));
		assertEquals(heard("block.note_block.bass_-2", "1.9"), scaled(1, 8, 0, false));
		// With ignoreRange the plain sound plays at 2.1, past the 2.0 top.
		assertEquals(heard("BLOCK_NOTE_BLOCK_HARP", "2.1"), scaled(0, 58, 0, true));
	}

	@Test
	void customInstrumentsPlayTheSongsOwnSounds() {
		Out.take();
		// Instrument 17 takes the second SoundNote, which has no Sound, so its name is what plays.
		SONG_PLAYER.playNote(PLAYER, null, SONG, null, new NoteKey(17, 45, 0), new PlaybackOptions(false), 1, 1);
		assertEquals(heard("custom.drum", "1.0"), Out.take());

		assertEquals(heard("entity.cow.ambient", "1.0"), scaled(16, 45, 0, false));
		assertEquals(heard("custom.drum_1", "0.5"), scaled(17, 58, 0, false));
		// With ignoreRange the assertion expects the Sound constant's name rather than the string
		// given for it, as in the in-range case above.
		assertEquals(heard("ENTITY_COW_AMBIENT", "2.1"), scaled(16, 58, 0, true));
	}
}
