/*
 * Holds a static string array, set empty when the class loads, and returns it.
 */
package se.pelnetra.procosmetics;

public class FlowFlags {

    private static String[] flags;

    static {
        flags = new String[0];
    }

    public static String[] get() {
        return flags;
    }
}
