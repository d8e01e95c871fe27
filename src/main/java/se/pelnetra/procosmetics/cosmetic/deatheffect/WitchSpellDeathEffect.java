/*
 * Scatters witch-spell particles around a point one block above a death location. Each particle
 * lands at a random offset within one block per axis of that point.
 */
package se.pelnetra.procosmetics.cosmetic.deatheffect;

import org.bukkit.Location;

import se.pelnetra.procosmetics.Cosmetic;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.ParticleType;
import se.pelnetra.procosmetics.util.RandomUtil;

public class WitchSpellDeathEffect extends AbstractDeathEffect {

    public WitchSpellDeathEffect(ProCosmetics plugin, User user, DeathEffectType type) {
        super(plugin, user, type);
    }

    @Override
    protected void playEffect(final Location location) {
        boolean enabled = Cosmetic.isEnabled();
        // Moves the passed Location itself up one block before scattering.
        location.add(0.0D, 1.0D, 0.0D);
        // Up to 20 particles; the clone means each offset, such as (-0.3, 0.8, 0.1), is measured
        // from the raised point, not from the previous particle.
        for(int i = 0; i < 20;i++) {
            ParticleEffects.showParticle(ParticleType.SPELL_WITCH, location.clone().add(
                    RandomUtil.randomBetween(-1.0, 1.0),
                    RandomUtil.randomBetween(-1.0, 1.0),
                    RandomUtil.randomBetween(-1.0, 1.0)
            ));
            if(!enabled) break;
        }
    }
}
