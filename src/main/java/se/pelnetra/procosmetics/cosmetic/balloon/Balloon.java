package se.pelnetra.procosmetics.cosmetic.balloon;

import org.bukkit.entity.Entity;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmetic;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmeticType;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.user.User;

public abstract class Balloon extends AbstractCosmetic<AbstractCosmeticType> {

    /**
     * Constructs an instance of the balloon cosmetic
     *
     * @param plugin The instance of ProCosmetics
     * @param user   The instance of the user
     * @param type   The type of cosmetic
     */
    public Balloon(ProCosmetics plugin, User user, AbstractCosmeticType type) {
        super(plugin, user, type, CosmeticCategory.BALLOONS);
    }

    /**
     * @return The balloon entity, or null when it is not spawned
     */
    public abstract Entity getEntity();

    /**
     * @return The entity the balloon is leashed to, or null when it is not spawned
     */
    public abstract Entity getLeashEntity();
}
