package se.pelnetra.procosmetics.cosmetic.music;

import org.bukkit.Sound;

/**
 * The note block instruments, in the order of their instrument numbers in a song. Higher numbers
 * are the song's own custom instruments (see {@link NoteRange}).
 */
public enum Instrument {
    HARP(Sound.BLOCK_NOTE_BLOCK_HARP),
    BASS(Sound.BLOCK_NOTE_BLOCK_BASS),
    BASEDRUM(Sound.BLOCK_NOTE_BLOCK_BASEDRUM),
    SNARE(Sound.BLOCK_NOTE_BLOCK_SNARE),
    HAT(Sound.BLOCK_NOTE_BLOCK_HAT),
    GUITAR(Sound.BLOCK_NOTE_BLOCK_GUITAR),
    FLUTE(Sound.BLOCK_NOTE_BLOCK_FLUTE),
    BELL(Sound.BLOCK_NOTE_BLOCK_BELL),
    CHIME(Sound.BLOCK_NOTE_BLOCK_CHIME),
    XYLOPHONE(Sound.BLOCK_NOTE_BLOCK_XYLOPHONE),
    IRON_XYLOPHONE(Sound.BLOCK_NOTE_BLOCK_IRON_XYLOPHONE),
    COW_BELL(Sound.BLOCK_NOTE_BLOCK_COW_BELL),
    DIDGERIDOO(Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO),
    BIT(Sound.BLOCK_NOTE_BLOCK_BIT),
    BANJO(Sound.BLOCK_NOTE_BLOCK_BANJO),
    PLING(Sound.BLOCK_NOTE_BLOCK_PLING);

    private final Sound sound;

    Instrument(Sound sound) {
        this.sound = sound;
    }

    public Sound getSound() {
        return sound;
    }

    /**
     * @return The name of the sound, e.g. "block.note_block.harp"
     */
    public String getSoundName() {
        return "block.note_block." + name().toLowerCase();
    }
}
