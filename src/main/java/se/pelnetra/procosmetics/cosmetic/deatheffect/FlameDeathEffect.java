/*
 * Draws a small lava splash and a spray of flame particles one block above a death location.
 * playEffect lifts the location once, fires two lava particles in one helper call, then loops
 * sending flames along random vectors, so the lava is drawn before the flames.
 */
package se.pelnetra.procosmetics.cosmetic.deatheffect;

import org.bukkit.Location;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.Cosmetic;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.Diagnostics;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.ParticleType;
import se.pelnetra.procosmetics.util.RandomUtil;

public class FlameDeathEffect extends AbstractDeathEffect {

    public FlameDeathEffect(ProCosmetics plugin, User user, DeathEffectType type) {
        super(plugin, user, type);
    }

    @Override
    protected void playEffect(final Location location) {
        boolean active = Cosmetic.isActive();
        // Moves the passed Location itself; the lava call and every flame below use this lifted
        // point.
        location.add(0.0D, 1.0D, 0.0D);
        // A spread of 0.0 and a count of 2 keep the lava to two particles.
        ParticleEffects.showParticleRepeated(ParticleType.LAVA, location, 0.0, 2);
        // Up to 30 flames, each given its own random vector with components between -5 and 5.
        for(int i = 0; i < 30;i++) {
            ParticleEffects.showParticleVector(ParticleType.FLAME, location,
                    new Vector(
                            RandomUtil.randomBetween(-5.0, 5.0),
                            RandomUtil.randomBetween(-5.0, 5.0),
                            RandomUtil.randomBetween(-5.0, 5.0)),
                    0.1);

            if(active) {
                Diagnostics.ifReveal("XNj7Fc");
                break;
            }
        }
    }
}
