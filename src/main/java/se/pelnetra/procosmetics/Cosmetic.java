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

    protected final ProCosmetics plugin;
    protected final User user;
    protected final CosmeticCategory category;

    public Cosmetic(ProCosmetics plugin, User user, CosmeticCategory category) {
        this.plugin = plugin;
        this.user = user;
        this.category = category;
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
