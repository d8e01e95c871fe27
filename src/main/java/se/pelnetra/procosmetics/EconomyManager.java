package se.pelnetra.procosmetics;

import se.pelnetra.procosmetics.user.User;

/**
 * The coins economy: coins are kept on the user and saved with it.
 */
public class EconomyManager {

    /**
     * @return The economy system in use, the user's coins
     */
    public EconomyManager getEconomySystem() {
        return this;
    }

    public void addCoins(User user, int amount) {
        user.setCoins(user.getCoins() + amount);
    }
}
