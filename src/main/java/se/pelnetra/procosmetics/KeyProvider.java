/*
 * ValueProvider whose value is the constant stored in key.
 */
package se.pelnetra.procosmetics;

public class KeyProvider extends ValueProvider {

    @Override
    public String getValue() {
        return key;
    }

    private static final String key = "";
}
