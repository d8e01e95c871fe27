/*
 * Sprays firework sparks from a point one block above a death location. The overridden playEffect
 * lifts the location, then repeatedly asks ParticleEffects to send a spark along a fresh random
 * vector.
 */
package se.pelnetra.procosmetics.cosmetic.deatheffect;

import org.bukkit.Location;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.Cosmetic;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.ParticleType;
import se.pelnetra.procosmetics.util.RandomUtil;

public class FireworkDeathEffect extends AbstractDeathEffect {

    public FireworkDeathEffect(ProCosmetics plugin, User user, DeathEffectType type) {
        super(plugin, user, type);
    }

    @Override
    protected void playEffect(final Location location) {
        boolean active = Cosmetic.isActive();
        // Shifts the caller's Location in place, so Y 64.0 becomes 65.0 before any spark is drawn.
        location.add(0.0D, 1.0D, 0.0D);
        // Up to 30 sparks; each vector component is drawn independently between -5 and 5, and 0.1
        // is passed with every one.
        for (int i = 0; i < 30; i++) {
            ParticleEffects.showParticleVector(ParticleType.FIREWORKS_SPARK, location,
                    new Vector(
                            RandomUtil.randomBetween(-5.0, 5.0),
                            RandomUtil.randomBetween(-5.0, 5.0),
                            RandomUtil.randomBetween(-5.0, 5.0)),
                    0.1);

            if(active) break;
        }
    }
}
