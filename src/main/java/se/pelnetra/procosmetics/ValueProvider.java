/*
 * Base type for classes that supply a string through getValue, with a static int array shared by
 * every subclass.
 */
package se.pelnetra.procosmetics;

public abstract class ValueProvider {

    private static int[] keys;

    static {
        // Class initialization makes sure keys starts out as a one-element array rather than null.
        if(getKeys() == null) {
            setKeys(new int[1]);
        }
    }

    public abstract String getValue();

    /**
     * Replaces the one array shared by every subclass, and it accepts null.
     */
    public static void setKeys(int[] keys) {
        ValueProvider.keys = keys;
    }

    public static int[] getKeys() {
        return keys;
    }
}
