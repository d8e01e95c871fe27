/*
 * Cosmetic for one user, filed under the morphs category and adding nothing to its base.
 */
package se.pelnetra.procosmetics;

import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.user.User;

public class MorphCosmetic extends Cosmetic {

    public MorphCosmetic(ProCosmetics cosmetics, User user) {
        super(cosmetics, user, CosmeticCategory.MORPHS);
    }
}
