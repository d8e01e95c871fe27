/*
 * Shows lava particles at a death location through one helper call with a spread of 0.0 and a
 * count of 20, without lifting the location the way most sibling effects do.
 */
package se.pelnetra.procosmetics.cosmetic.deatheffect;

import org.bukkit.Location;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.ParticleType;

public class LavaDeathEffect extends AbstractDeathEffect {

    public LavaDeathEffect(ProCosmetics plugin, User user, DeathEffectType type) {
        super(plugin, user, type);
    }

    @Override
    protected void playEffect(Location location) {
        ParticleEffects.showParticleRepeated(ParticleType.LAVA, location, 0.0, 20);
    }
}
