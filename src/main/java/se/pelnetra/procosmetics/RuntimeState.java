/*
 * Returns a static string that starts as null; mark takes a key and sets nothing.
 */
package se.pelnetra.procosmetics;

public class RuntimeState {

    private static String state;

    public static String get() {
        return state;
    }

    public static void mark(String key) {
    }
}
