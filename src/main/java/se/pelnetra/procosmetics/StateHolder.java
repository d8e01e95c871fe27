/*
 * Holds a static string array, set empty when the class loads, and returns it.
 */
package se.pelnetra.procosmetics;

public class StateHolder {

    private static String[] state;

    static {
        state = new String[0];
    }

    public static String[] getState() {
        return state;
    }
}
