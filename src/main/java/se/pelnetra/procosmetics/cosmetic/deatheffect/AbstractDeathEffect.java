/*
 * Base for death-effect cosmetics: subclasses supply playEffect, and the shared death handler
 * decides where it runs. A static initializer decodes two strings, uses them as a config name and
 * a boolean key, and caches the result in KILL_EFFECTS. When that flag is set, the effect plays
 * where any player killed by the owner died. The owner's own death is then checked, unless the
 * handler returns early because the static state array is null. That array is shared by all
 * instances and is replaced on each construction while Diagnostics.current() is non-null.
 */
package se.pelnetra.procosmetics.cosmetic.deatheffect;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.PlayerDeathEvent;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmetic;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.Diagnostics;

public abstract class AbstractDeathEffect extends AbstractCosmetic {

    /**
     * Read once at class load, so later config changes are not seen by this class.
     */
    private static final boolean KILL_EFFECTS;
    static {
        // Index 0 receives the config name and index 1 the key, in decode order.
        String[] strings = new String[2];
        int stringIndex = 0;
        String decStr = "";
        int length = decStr.length();
        // Length of the first encoded chunk; each later chunk length is read from the char that
        // follows the previous chunk.
        char magicChar = 0b0001101;
        int counter = -1;
        setState(null);
        // Decodes the configuration keys used to look up KILL_EFFECTS
        decode:
        while (true) {
            counter++;
            char[] decrypted = decStr.substring(counter, counter + magicChar).toCharArray();
            int factor = decrypted.length;
            int innerCounter = 0;
            int xorKey = 125;
            // runs alternates between decoding one char (0) and checking for the chunk's end (1).
            int runs = factor <= 0b0000001 ? 0b0000000 : 0b0000001;
            while (true) {
                if (runs == 0b0000000) {
                    char currentChar = decrypted[innerCounter];
                    char xorFactor;
                    // The position modulo 7 picks one of seven masks, each combined with xorKey
                    // before use.
                    switch (innerCounter % 0b0000111) {
                    case 0b0000000:
                        xorFactor = 0b1000001;
                        break;
                    case 0b0000110:
                        xorFactor = 0b1011111;
                        break;
                    case 0b0000100:
                        xorFactor = 0b0100011;
                        break;
                    case 0b0000101:
                        xorFactor = 0b1110111;
                        break;
                    case 0b0000010:
                        xorFactor = 0b1101011;
                        break;
                    case 0b0000011:
                        xorFactor = 0b0100010;
                        break;
                    default:
                        xorFactor = 0b0000111;
                        break;
                    }

                    // XOR undoes itself, so the char is restored in place.
                    decrypted[innerCounter] = (char) (currentChar ^ (xorKey ^ xorFactor));
                    innerCounter++;
                    runs = 0b0000001;
                    continue;
                }

                // Once the chunk is complete it is interned and stored, and the counter moves past
                // it; if input remains, the next char sets the next chunk length.
                if (factor <= innerCounter) {
                    String tmp = new String(decrypted).intern();
                    strings[stringIndex++] = tmp;
                    if ((counter += magicChar) < length) {
                        magicChar = decStr.charAt(counter);
                        break;
                    }

                    // Reached only after all input is consumed, so both strings are filled.
                    KILL_EFFECTS = ProCosmetics.getPlugin().getConfigManager().getConfig(strings[0]).getBoolean(strings[1]);
                    break decode;
                }
                runs = 0b0000000;
            }
        }
    }
    
    /**
     * A null value makes the flagged branch of the handler return before the owner-death check.
     */
    private static int[] state;
    
    public static void setState(int[] state) {
        AbstractDeathEffect.state = state;
    }
    
    public static int[] getState() {
        return state;
    }
    
    public AbstractDeathEffect(ProCosmetics plugin, User user, DeathEffectType type) {
        super(plugin, user, type, CosmeticCategory.DEATH_EFFECTS);
        
        if (Diagnostics.current() != null) setState(new int[3]);
    }
    
    protected abstract void playEffect(Location location);

    /** Events */

    @EventHandler(ignoreCancelled = true)
    public void onEvent(PlayerDeathEvent event) {
        if (KILL_EFFECTS) {
            Player player = event.getEntity();
            if (player.getKiller() == this.player) {
                playEffect(player.getLocation());
            }

            // With the flag set and no state, the owner's own death does not play the effect.
            if (getState() == null) return;
            Diagnostics.report("");
        }

        // Reference comparison with the owner's Player object.
        if (event.getEntity() == player) {
            playEffect(player.getLocation());
        }
    }
    
    /** No-op for death effects */
    @Override
    protected void onEquip() {}
    @Override
    public void run() {}
    @Override
    protected void onUnequip() {}
    
}
