/*
 * Cosmetic for one user, filed under the statuses category and adding nothing to its base.
 */
package se.pelnetra.procosmetics;

import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.user.User;

public class StatusCosmetic extends Cosmetic {

    public StatusCosmetic(ProCosmetics cosmetics, User user) {
        super(cosmetics, user, CosmeticCategory.STATUSES);
    }

}
