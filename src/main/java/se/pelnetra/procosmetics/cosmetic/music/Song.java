/*
 * Holds a song's metadata, playback speed, instrument map, duration, loop flag and custom
 * SoundNote array, and exposes them only through getters. Every other constructor delegates to the
 * twelve-argument one. That includes the copy constructor, which copy and clone use. The
 * deprecated constructors fill in what they lack: an empty album, an empty SoundNote array where
 * no notes are given, and false for looping. The full constructor derives ticksPerSecond from
 * speed once, so it never changes later.
 */
package se.pelnetra.procosmetics.cosmetic.music;

import java.io.File;
import java.util.HashMap;

import se.pelnetra.procosmetics.util.Diagnostics;

public class Song implements Cloneable {
   private short minNote;
   private short maxNote;
   private File file;
   /**
    * Speed as given to the constructor. ticksPerSecond is computed from it.
    */
   private float speed;
   /**
    * 20 divided by speed. A speed of 10 gives 2.0, and a speed of 0 gives float Infinity rather
    * than an exception.
    */
   private float ticksPerSecond;
   /**
    * Custom sounds. SongPlayer indexes this array with the key's instrument minus
    * NoteRange.getFirstCustomIndex().
    */
   private SoundNote[] notes;
   private String credits;
   private String name;
   private String artist;
   private String album;
   /**
    * Raw HashMap. The constructors replace this initial map with the caller's map, which is stored
    * by reference.
    */
   private HashMap instruments = new HashMap<>();
   private int duration;
   private boolean looping = false;

   public Song(Song song) {
      // Copies share state. The instruments map and notes array references are passed as they are,
      // so a copy shares them with the source. looping is read from the field directly.
      this(song.getSpeed(), song.getInstruments(), song.getMinNote(), song.getMaxNote(), song.getName(), song.getArtist(), song.getAlbum(), song.getCredits(), song.getFile(), song.getDuration(), song.getNotes(), song.looping);
   }

   @Deprecated
   public Song(float speed, HashMap instruments, short minNote, short maxNote, String name, String artist, String credits, File file) {
      this(speed, instruments, minNote, maxNote, name, artist, credits, file, NoteRange.getFirstCustomIndex(), new SoundNote[0], false);
   }

   @Deprecated
   public Song(float speed, HashMap instruments, short minNote, short maxNote, String name, String artist, String credits, File file, SoundNote[] notes) {
      this(speed, instruments, minNote, maxNote, name, artist, credits, file, NoteRange.getFirstCustomIndex(), notes, false);
   }

   @Deprecated
   public Song(float speed, HashMap instruments, short minNote, short maxNote, String name, String artist, String credits, File file, int duration) {
      this(speed, instruments, minNote, maxNote, name, artist, credits, file, duration, new SoundNote[0], false);
   }

   @Deprecated
   public Song(float speed, HashMap instruments, short minNote, short maxNote, String name, String artist, String credits, File file, int duration, SoundNote[] notes) {
      this(speed, instruments, minNote, maxNote, name, artist, credits, file, duration, notes, false);
   }

   @Deprecated
   public Song(float speed, HashMap instruments, short minNote, short maxNote, String name, String artist, String credits, File file, int duration, boolean looping) {
      // Album is passed as an empty string, while the caller's credits go into the credits slot.
      this(speed, instruments, minNote, maxNote, name, artist, "", credits, file, duration, new SoundNote[0], looping);
   }

   @Deprecated
   public Song(float speed, HashMap instruments, short minNote, short maxNote, String name, String artist, String credits, File file, int duration, SoundNote[] notes, boolean looping) {
      this(speed, instruments, minNote, maxNote, name, artist, "", credits, file, duration, notes, looping);
   }

   public Song(float speed, HashMap instruments, short minNote, short maxNote, String name, String artist, String album, String credits, File file, int duration, SoundNote[] notes, boolean looping) {
      this.speed = speed;
      // Derived once here. Speed 5 gives 20 / 5 = 4.0 ticks per second.
      this.ticksPerSecond = 20.0F / speed;
      this.instruments = instruments;
      this.minNote = minNote;
      this.maxNote = maxNote;
      this.name = name;
      this.artist = artist;
      this.album = album;
      this.credits = credits;
      this.file = file;
      this.duration = duration;
      this.notes = notes;
      this.looping = looping;
      if (Diagnostics.current() != null) {
         NoteKey.setState(new String[5]);
      }

   }

   public HashMap getInstruments() {
      // Returns the live map; changes made through it are seen by this song and every copy made
      // from it.
      return this.instruments;
   }

   public short getMinNote() {
      return this.minNote;
   }

   public short getMaxNote() {
      return this.maxNote;
   }

   public String getName() {
      return this.name;
   }

   public String getArtist() {
      return this.artist;
   }

   public String getAlbum() {
      return this.album;
   }

   public File getFile() {
      return this.file;
   }

   public String getCredits() {
      return this.credits;
   }

   public float getSpeed() {
      return this.speed;
   }

   public float getTicksPerSecond() {
      return this.ticksPerSecond;
   }

   public SoundNote[] getNotes() {
      // Returns the internal array itself, which copies made by copy() or clone() also hold.
      return this.notes;
   }

   public Song copy() {
      // Shallow copy, made through the copy constructor.
      return new Song(this);
   }

   public int getDuration() {
      return this.duration;
   }

   public boolean isLooping() {
      return this.looping;
   }

   @Override
   public Object clone() {
      // Delegates to copy(), so the result comes from the copy constructor and Object.clone is
      // never called.
      return this.copy();
   }
}
