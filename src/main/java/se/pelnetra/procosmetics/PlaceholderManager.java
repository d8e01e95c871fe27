package se.pelnetra.procosmetics;

import se.pelnetra.procosmetics.user.User;

/**
 * Replaces the placeholders of the texts shown for a user.
 */
public class PlaceholderManager {

    /**
     * Replaces {player} with the user's name and {coins} with the user's coins
     *
     * @param user The user
     * @param text The text
     * @return The text with the placeholders replaced
     */
    public String replacePlaceholders(User user, String text) {
        return text.replace("{player}", user.getName()).replace("{coins}", String.valueOf(user.getCoins()));
    }
}
