/*
 * Bursts a mix of items from one block above a death location. Unlike the fixed-item bursts, each
 * launch asks DustColors for a random item, so a single death can scatter several different items.
 */
package se.pelnetra.procosmetics.cosmetic.deatheffect;

import org.bukkit.Location;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.Cosmetic;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.DustColors;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.RandomUtil;

public class RandomBlockDeathEffect extends AbstractDeathEffect {

    public RandomBlockDeathEffect(ProCosmetics plugin, User user, DeathEffectType type) {
        super(plugin, user, type);
    }

    @Override
    protected void playEffect(final Location location) {
        boolean enabled = Cosmetic.isEnabled();
        // Changes the caller's Location in place, lifting it one block.
        location.add(0.0D, 1.0D, 0.0D);
        // Up to 70 launches; both the item and the velocity vector, with components between -5 and
        // 5, are picked anew each round.
        for(int i = 0; i < 70;i++) {
            ParticleEffects.showFlyingItem(location,
                    new Vector(
                            RandomUtil.randomBetween(-5.0, 5.0),
                            RandomUtil.randomBetween(-5.0, 5.0),
                            RandomUtil.randomBetween(-5.0, 5.0)
                    ),
                    DustColors.randomItem(), 0.1);
            if(!enabled) break;
        }
    }
}
