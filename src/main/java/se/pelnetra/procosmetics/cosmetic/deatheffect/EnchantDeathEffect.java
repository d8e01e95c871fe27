/*
 * Plays a cloud of enchantment-table particles above a death location. A single call to
 * showParticleRepeated draws the whole effect, at a height picked at random each time the effect
 * plays.
 */
package se.pelnetra.procosmetics.cosmetic.deatheffect;

import org.bukkit.Location;

import se.pelnetra.procosmetics.Cosmetic;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.Diagnostics;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.ParticleType;
import se.pelnetra.procosmetics.util.RandomUtil;

public class EnchantDeathEffect extends AbstractDeathEffect {

    public EnchantDeathEffect(ProCosmetics plugin, User user, DeathEffectType type) {
        super(plugin, user, type);
    }

    @Override
    protected void playEffect(Location location) {
        boolean active = Cosmetic.isActive();
        // Location.add changes the passed Location itself, so the caller's object ends up between
        // 0.8 and 2.0 blocks higher; a roll of 1.3 moves Y 64.0 to 65.3.
        location.add(0.0D, RandomUtil.randomBetween(0.8D, 2.0D), 0.0D);
        // The values 1.2 and 150 are handed straight to the helper.
        ParticleEffects.showParticleRepeated(ParticleType.ENCHANTMENT_TABLE, location, 1.2D, 150);

        if(Diagnostics.current() != null) {
            Cosmetic.setActive(!active);
        }
    }
}
