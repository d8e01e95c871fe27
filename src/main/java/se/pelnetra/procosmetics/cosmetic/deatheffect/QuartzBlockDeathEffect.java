/*
 * Bursts quartz-block items from one block above a death location. One stack is created when the
 * class loads and shared by all instances; playEffect lifts the location and then launches copies
 * of that stack along independent random vectors.
 */
package se.pelnetra.procosmetics.cosmetic.deatheffect;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.Cosmetic;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.RandomUtil;

public class QuartzBlockDeathEffect extends AbstractDeathEffect {

    /**
     * Built directly from Material.QUARTZ_BLOCK, not through DustColors as the dye and lapis
     * effects are.
     */
    private final static ItemStack quartzBlock = new ItemStack(Material.QUARTZ_BLOCK);

    public QuartzBlockDeathEffect(ProCosmetics plugin, User user, DeathEffectType type) {
        super(plugin, user, type);
    }

    @Override
    protected void playEffect(final Location location) {
        boolean active = Cosmetic.isActive();
        // Moves the passed Location itself up one block.
        location.add(0.0D, 1.0D, 0.0D);
        // Up to 70 items, each with velocity components between -5 and 5.
        for(int i = 0; i < 70;i++) {
            ParticleEffects.showFlyingItem(location,
                    new Vector(
                            RandomUtil.randomBetween(-5.0, 5.0),
                            RandomUtil.randomBetween(-5.0, 5.0),
                            RandomUtil.randomBetween(-5.0, 5.0)
                    ),
                    quartzBlock, 0.1);

            if(active) break;
        }
    }
}
