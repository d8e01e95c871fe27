/*
 * Creates a cosmetic for one user in the miniatures category, passing the plugin, user and
 * category to the Cosmetic constructor.
 */
package se.pelnetra.procosmetics;

import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.user.User;

public class MiniaturesCosmetic extends Cosmetic {

    public MiniaturesCosmetic(ProCosmetics plugin, User user) {
        super(plugin, user, CosmeticCategory.MINIATURES);
    }
}
