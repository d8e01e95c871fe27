package se.pelnetra.procosmetics.util;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmetic;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmeticType;
import se.pelnetra.procosmetics.user.User;

/**
 * Creates the cosmetic of a cosmetic type for a user.
 */
public interface CosmeticIcon {

    AbstractCosmetic createCosmetic(ProCosmetics plugin, User user, AbstractCosmeticType type);
}
