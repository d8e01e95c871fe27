/*
 * Scatters note particles around a point one block above a death location. Each note gets its own
 * random position within one block of that point and its own random value between 0 and 24, handed
 * to showNoteParticle.
 */
package se.pelnetra.procosmetics.cosmetic.deatheffect;

import org.bukkit.Location;

import se.pelnetra.procosmetics.Cosmetic;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.RandomUtil;

public class RandomSprayDeathEffect extends AbstractDeathEffect {

    public RandomSprayDeathEffect(ProCosmetics plugin, User user, DeathEffectType type) {
        super(plugin, user, type);
    }

    @Override
    protected void playEffect(final Location location) {
        boolean enabled = Cosmetic.isEnabled();
        // Lifts the caller's Location in place; the clones below start from this raised point.
        location.add(0.0D, 1.0D, 0.0D);
        // Up to 30 notes; cloning keeps each random offset from carrying into the next round.
        for(int i = 0; i < 30;i++) {
            ParticleEffects.showNoteParticle(location.clone().add(
                            RandomUtil.randomBetween(-1.0, 1.0),
                            RandomUtil.randomBetween(-1.0, 1.0),
                            RandomUtil.randomBetween(-1.0, 1.0)),
                    RandomUtil.randomBetween(0D, 24D));
            if(!enabled) break;
        }
    }
}
