/*
 * Puffs large smoke around a death location with one call to showParticleAreaRepeated, passing
 * 0.5, 1.0 and 0.5, then 0.1 and a count of 15. The location is used without being raised.
 */
package se.pelnetra.procosmetics.cosmetic.deatheffect;

import org.bukkit.Location;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.ParticleType;

public class SmokeDeathEffect extends AbstractDeathEffect {

    public SmokeDeathEffect(ProCosmetics plugin, User user, DeathEffectType type) {
        super(plugin, user, type);
    }

    @Override
    protected void playEffect(final Location location) {
        ParticleEffects.showParticleAreaRepeated(ParticleType.SMOKE_LARGE, location, 0.5D, 1.0D, 0.5D, 0.1D, 15);
    }
}
