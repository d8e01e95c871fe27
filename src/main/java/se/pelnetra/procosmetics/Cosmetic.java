package se.pelnetra.procosmetics;

import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.user.User;

/**
 * A cosmetic category of a user. The static part holds the enabled and active flags of the
 * cosmetics.
 */
public class Cosmetic {

    private static boolean enabled;
    private static boolean active;

    static {
        enabled = true;
    }

    public Cosmetic(ProCosmetics plugin, User user, CosmeticCategory category) {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isActive() {
        return active;
    }

    public static void setActive(boolean active) {
        Cosmetic.active = active;
    }
}
