/*
 * Death effect that throws redstone-block items from one block above the death spot, with random
 * velocities between -5 and 5 on each axis.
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

public class RedstoneDeathEffect extends AbstractDeathEffect {
    
    /**
     * One item stack reused for every particle in every instance.
     */
    private static final ItemStack redstoneBlock = new ItemStack(Material.REDSTONE_BLOCK);
    
    public RedstoneDeathEffect(ProCosmetics plugin, User user, DeathEffectType type) {
        super(plugin, user, type);
    }
    
    @Override
    protected void playEffect(Location location) {
        boolean active = Cosmetic.isActive();
        
        // Mutates the caller's Location in place.
        location.add(0, 1, 0);
        
        for (int i = 0; i < 70; i++) {
            ParticleEffects.showFlyingItem(location, new Vector(RandomUtil.randomBetween(-5.0, 5.0), RandomUtil.randomBetween(-5.0, 5.0), RandomUtil.randomBetween(-5.0, 5.0)), redstoneBlock, 0.1D);
            
            // If Cosmetic.isActive() was true at the start, the loop stops after the first item,
            // so 1 or 70 items appear.
            if (active) return;
        }
    }
    
}
