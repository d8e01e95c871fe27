/*
 * Creates a cosmetic for one user that belongs to the arrow effects category, passing the plugin,
 * user and category to the Cosmetic constructor.
 */
package se.pelnetra.procosmetics;

import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.user.User;

public class ArrowEffectsCosmetic extends Cosmetic {

    public ArrowEffectsCosmetic(ProCosmetics plugin, User user) {
        super(plugin, user, CosmeticCategory.ARROW_EFFECTS);
    }
}
