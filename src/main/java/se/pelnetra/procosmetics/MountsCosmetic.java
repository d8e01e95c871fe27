/*
 * Creates a cosmetic for one user in the mounts category, passing the plugin, user and category to
 * the Cosmetic constructor.
 */
package se.pelnetra.procosmetics;

import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.user.User;

public class MountsCosmetic extends Cosmetic {

    public MountsCosmetic(ProCosmetics plugin, User user) {
        super(plugin, user, CosmeticCategory.MOUNTS);
    }
}
