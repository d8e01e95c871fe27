/*
 * Base class for morphs that let the player fly. A single static switch, read from config when the
 * class loads, turns on flight handling for every subclass. onMorph records whether the player
 * already had flight, onUpdate bounces the player off the ground and forces flight on, and
 * onUnmorph restores the earlier state. Subclasses call these through super so that the state
 * stays consistent.
 */
package se.pelnetra.procosmetics.cosmetic.morph;

import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;

public abstract class FlyableMorph extends AbstractMorph {

  /**
   * Read once at class load and final, so a later config change does not reach it.
   */
  public final static boolean FLYABLE;

  // The config keys are stored xor-encoded, in length-prefixed chunks.
  static {
    String[] values = new String[2];
    int index = 0;
    String packed = "";
    int packedLength = packed.length();
    // The first chunk has a fixed length of 23; each later chunk's length is stored as the single
    // character just before it.
    char chunkLength = 23;
    int offset = -1;

    while (true) {
      // offset starts at -1, so the first chunk begins at 0; on later rounds this increment steps
      // past the length character.
      offset++;
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();

      for (int i = 0; i < chars.length; i++) {
        int key;
        switch (i % 7) {
          case 0:
            key = 105;
            break;
          case 1:
            key = 51;
            break;
          case 2:
            key = 94;
            break;
          case 3:
            key = 110;
            break;
          case 4:
            key = 66;
            break;
          case 5:
            key = 45;
            break;
          default:
            key = 97;
            break;
        }
        chars[i] = (char) (chars[i] ^ (95 ^ key));
      }
      // values holds two entries, so the packed text is expected to contain exactly two chunks.
      values[index++] = new String(chars).intern();

      // After the first chunk offset is 23, the length n is read from character 23, and the next
      // round takes characters 24 to 23 + n.
      if ((offset += chunkLength) < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      break;
    }

    // values[1] names the config and values[0] is the boolean key within it.
    FLYABLE = ProCosmetics.getPlugin().getConfigManager().getConfig(values[1])
        .getBoolean(values[0]);
  }

  /**
   * True when the player could already fly before morphing, so onUnmorph leaves flight switched
   * on.
   */
  private boolean defaultFlight;

  public FlyableMorph(ProCosmetics plugin, User user, MorphType type) {
    super(plugin, user, type);
  }

  @Override
  protected void onMorph() {
    if (FLYABLE) {
      // Flight is granted only to players who lacked it; for the rest, the flag records that
      // flight was theirs to begin with.
      if (!player.getAllowFlight()) {
        player.setAllowFlight(true);
      } else {
        defaultFlight = true;
      }
    }
  }

  @Override
  public void onUpdate() {
    if (FLYABLE) {
      // Whenever the player touches the ground, they are pushed up at velocity 1 and put back into
      // flight, which keeps them airborne.
      if (player.isOnGround()) {
        player.setVelocity(new Vector(0, 1, 0));
        player.setAllowFlight(true);
        player.setFlying(true);
      }
    }
  }

  @Override
  protected void onUnmorph() {
    if (FLYABLE) {
      if (!defaultFlight) {
        // Players whose flight came from the morph lose it and get fall-damage protection of 10,
        // since flight ends wherever they are, possibly in the air.
        user.setFallDamageProtection(10);
        player.setAllowFlight(false);
      } else {
        player.setAllowFlight(true);
      }
    }
  }
}
