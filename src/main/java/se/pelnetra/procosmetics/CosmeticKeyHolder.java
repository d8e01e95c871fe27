/*
 * Supplies a fixed, unchanging key string as this ValueProvider's value.
 */
package se.pelnetra.procosmetics;

public class CosmeticKeyHolder extends ValueProvider {

    private final static String key = "";

    @Override
    public String getValue() {
        return key;
    }
}
