/*
 * Scatters heart particles around a death location. Each heart is drawn at its own random offset
 * within one block on every axis, with the location kept at its original height.
 */
package se.pelnetra.procosmetics.cosmetic.deatheffect;

import org.bukkit.Location;

import se.pelnetra.procosmetics.Cosmetic;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.ParticleType;
import se.pelnetra.procosmetics.util.RandomUtil;

public class HeartDeathEffect extends AbstractDeathEffect {

    public HeartDeathEffect(ProCosmetics plugin, User user, DeathEffectType type) {
        super(plugin, user, type);
    }

    @Override
    protected void playEffect(final Location location) {
        boolean active = Cosmetic.isActive();
        // Up to 8 hearts.
        for(int i = 0; i < 8;i++) {
            // Cloning before add keeps the shared location fixed, so an offset such as (0.4, -0.7,
            // 0.9) applies to the original point and offsets do not pile up across rounds.
            ParticleEffects.showParticle(ParticleType.HEART, location.clone().add(
                    RandomUtil.randomBetween(-1.0, 1.0),
                    RandomUtil.randomBetween(-1.0, 1.0),
                    RandomUtil.randomBetween(-1.0, 1.0)
            ));
            if(active) break;
        }
    }
}
