/*
 * Strikes lightning at a death location in the world of the inherited player field; Bukkit's
 * strikeLightningEffect draws the bolt without causing damage or fire.
 */
package se.pelnetra.procosmetics.cosmetic.deatheffect;

import org.bukkit.Location;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;

public class LightningDeathEffect extends AbstractDeathEffect {

    public LightningDeathEffect(ProCosmetics plugin, User user, DeathEffectType type) {
        super(plugin, user, type);
    }

    @Override
    protected void playEffect(Location location) {
        player.getWorld().strikeLightningEffect(location);
    }
}
