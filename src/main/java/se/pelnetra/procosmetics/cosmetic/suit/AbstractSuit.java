package se.pelnetra.procosmetics.cosmetic.suit;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmetic;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.user.User;

public abstract class AbstractSuit extends AbstractCosmetic {

    /**
     * Constructs an instance of the suit cosmetic
     *
     * @param cosmetics The instance of ProCosmetics
     * @param user      The instance of the user
     * @param type      The type of cosmetic
     * @param category  The category of the cosmetic
     */
    public AbstractSuit(ProCosmetics cosmetics, User user, SuitType type, CosmeticCategory category) {
        super(cosmetics, user, type, category);
    }
}
