/*
 * Bursts lapis-block items from one block above a death location. A single item stack, built from
 * DustColors when the class loads, is reused for every launch, and playEffect sends each copy of
 * it flying along its own random vector.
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

public class LapisBlockDeathEffect extends AbstractDeathEffect {

    /**
     * Static and final, so all instances share one stack and playEffect allocates none.
     */
    private static final ItemStack lapisBlock;

    static {
        lapisBlock = DustColors.LAPIS_BLOCK.toItemStack();
    }

    public LapisBlockDeathEffect(ProCosmetics plugin, User user, DeathEffectType type) {
        super(plugin, user, type);
    }

    @Override
    protected void playEffect(final Location location) {
        boolean active = Cosmetic.isActive();
        // Shifts the caller's Location up one block in place before launching.
        location.add(0.0D, 1.0D, 0.0D);
        // Up to 80 items, the most of the single-item bursts; each velocity component lies between
        // -5 and 5.
        for(int i = 0; i < 80;i++) {
            ParticleEffects.showFlyingItem(location,
                    new Vector(
                            RandomUtil.randomBetween(-5.0, 5.0),
                            RandomUtil.randomBetween(-5.0, 5.0),
                            RandomUtil.randomBetween(-5.0, 5.0)
                    ),
                    lapisBlock, 0.1);
            if(active) break;
        }
    }
}
