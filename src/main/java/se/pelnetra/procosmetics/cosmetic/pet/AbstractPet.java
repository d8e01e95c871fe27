package se.pelnetra.procosmetics.cosmetic.pet;

import org.bukkit.Location;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmetic;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmeticType;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.user.User;

public abstract class AbstractPet extends AbstractCosmetic<AbstractCosmeticType> {

    /**
     * Constructs an instance of the pet cosmetic
     *
     * @param plugin The instance of ProCosmetics
     * @param user   The instance of the user
     * @param type   The type of cosmetic
     */
    public AbstractPet(ProCosmetics plugin, User user, AbstractCosmeticType type) {
        super(plugin, user, type, CosmeticCategory.PETS);
    }

    /**
     * Spawns the pet at the location, or moves it there when it is already spawned
     *
     * @param location The location
     */
    public abstract void spawn(Location location);
}
