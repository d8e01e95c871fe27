/*
 * Bursts dyed items outward from a death location. The class only forwards its constructor to
 * AbstractDeathEffect and overrides playEffect, while the three item stacks are built once when
 * the class loads and shared by every instance. Each loop round launches one red dye, one green
 * dye and one bone meal item, each along its own random velocity, so the colours end up mixed
 * across the burst instead of grouped.
 */
package se.pelnetra.procosmetics.cosmetic.deatheffect;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.Cosmetic;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.DustColors;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.RandomUtil;

public class DyeBurstDeathEffect extends AbstractDeathEffect {

    /**
     * Class-wide stacks built in the static block, so playEffect never creates items and only
     * allocates vectors.
     */
    private static final ItemStack redDye;
    private static final ItemStack greenDye;
    private static final ItemStack boneMeal;

    static {
        redDye = DustColors.RED_DYE.toItemStack();
        greenDye = DustColors.GREEN_DYE.toItemStack();
        boneMeal = DustColors.BONE_MEAL.toItemStack();
    }

    public DyeBurstDeathEffect(ProCosmetics plugin, User user, DeathEffectType type) {
        super(plugin, user, type);
    }

    @Override
    protected void playEffect(final Location location) {
        boolean enabled = Cosmetic.isEnabled();
        // Runs up to 50 rounds, so at most 150 flying items in total; unlike most sibling effects
        // the location is not lifted, so items start at the raw death point.
        for(int i = 0; i < 50;i++) {
            // Each vector component is drawn separately between -5 and 5, giving every item its
            // own direction and strength; the same 0.1 is passed with every launch.
            ParticleEffects.showFlyingItem(location,
                    new Vector(
                            RandomUtil.randomBetween(-5.0, 5.0),
                            RandomUtil.randomBetween(-5.0, 5.0),
                            RandomUtil.randomBetween(-5.0, 5.0)
                    ),
                    redDye, 0.1);

            ParticleEffects.showFlyingItem(location,
                    new Vector(
                            RandomUtil.randomBetween(-5.0, 5.0),
                            RandomUtil.randomBetween(-5.0, 5.0),
                            RandomUtil.randomBetween(-5.0, 5.0)
                    ),
                    greenDye, 0.1);

            ParticleEffects.showFlyingItem(location,
                    new Vector(
                            RandomUtil.randomBetween(-5.0, 5.0),
                            RandomUtil.randomBetween(-5.0, 5.0),
                            RandomUtil.randomBetween(-5.0, 5.0)
                    ),
                    boneMeal, 0.1);

            if(!enabled) break;
        }
    }
}
