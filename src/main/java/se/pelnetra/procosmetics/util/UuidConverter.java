package se.pelnetra.procosmetics.util;

import java.util.UUID;

public class UuidConverter {

    /**
     * @return The UUID as it is stored, in its standard text form
     */
    public static String format(UUID uuid) {
        return uuid.toString();
    }
}
