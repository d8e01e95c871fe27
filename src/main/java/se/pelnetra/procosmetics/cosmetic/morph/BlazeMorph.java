/*
 * Lets a morphed player fly while sneaking, but only when the shared FLYABLE flag is set. Each
 * such update pushes the player along their look direction and shows flame, lava and smoke
 * particles half a block above the tracked location. A tick counter spaces out the blaze sound. On
 * unmorph, a flying-capable morph grants fall damage protection. A kick listener cancels this
 * player's kicks whose reason contains a fixed marker, but only when the morph type has its
 * ability enabled.
 */
package se.pelnetra.procosmetics.cosmetic.morph;

import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerKickEvent;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.ParticleType;
import se.pelnetra.procosmetics.util.SoundType;

public class BlazeMorph extends FlyableMorph {

    /**
     * Counts flying updates only and wraps to 0 at 360; because 360 is a multiple of 15, the
     * every-15th sound keeps the same rhythm across the reset.
     */
    private int ticks;

    public BlazeMorph(ProCosmetics plugin, User user, MorphType type) {
        super(plugin, user, type);
    }

    @Override
    protected void onMorph() {
    }

    @Override
    public void onUpdate() {
        // Check if we should try to fly
        if (player.isSneaking()) {
            // The shared location is raised and lowered in place rather than cloned, so the
            // matching subtract below must stay paired with the add, or each update would leave it
            // higher.
            if (FLYABLE) {
                // Make our effects float a bit higher
                location.add(0, 0.5D, 0);

                // Spawn our particles
                ParticleEffects.showParticle(ParticleType.FLAME, location);
                ParticleEffects.showParticle(ParticleType.LAVA, location);
                ParticleEffects.showParticle(ParticleType.SMOKE_LARGE, location);

                // Reset the effects height
                location.subtract(0, 0.5, 0);

                // Play ambient blaze sound
                if (ticks % 15 == 0) {
                    // With ticks starting at 0, the sound plays on the 1st, 16th, 31st and so on
                    // flying update.
                    SoundType.ENTITY_BLAZE_AMBIENT.play(location, 0.1F, 1.0F);
                }

                // Fly the user
                player.setVelocity(location.getDirection().multiply(0.6D));

                // Increment our internal tick counter
                ticks++;

                // Reset the tick counter
                if (ticks >= 360) {
                    ticks = 0;
                }
            }
        }
    }

    @Override
    protected void onUnmorph() {
        if (FLYABLE) {
            // Applied only when flight is enabled, since otherwise the morph never lifts the
            // player off the ground.
            user.setFallDamageProtection(12);
        }
    }

    @Override
    protected boolean hasAttackAnimation() {
        return false;
    }

    @Override
    protected boolean hasItemHoldAnimation() {
        return false;
    }

    @EventHandler(ignoreCancelled = true)
    public void onKick(PlayerKickEvent event) {
        // Reference comparison, so only kicks of this morph's own player are considered.
        if (event.getPlayer() != player) {
            return;
        }
        if (FLYABLE) {
            if (type.hasAbility()) {
                // Only kicks whose reason contains the marker are cancelled; any other kick of the
                // same player goes through.
                if (event.getReason().contains(kickReasonMarker)) {
                    event.setCancelled(true);
                }
            }
        }
    }

    /**
     * Assigned once when the class loads, by the static block below.
     */
    private static final String kickReasonMarker;

    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int i = 0;

        // Decode each character with a rotating XOR key
        do {
            // Each character is XORed with 2 ^ key, where key cycles through seven values by
            // position (i % 7), so position 7 reuses the key of position 0.
            int magic = chars[i];
            int key;

            switch (i % 7) {
                case 0: {
                    key = 28;
                    break;
                }
                case 1: {
                    key = 25;
                    break;
                }
                case 2: {
                    key = 79;
                    break;
                }
                case 3: {
                    key = 55;
                    break;
                }
                case 4: {
                    key = 10;
                    break;
                }
                case 5: {
                    key = 16;
                    break;
                }
                default:
                    key = 'z';
                    break;
            }

            chars[i] = (char) (magic ^ (2 ^ key));
            i++;
        } while (i < length);

        // Interned so the marker is the canonical String instance for its contents.
        kickReasonMarker = new String(chars).intern();
    }
}
