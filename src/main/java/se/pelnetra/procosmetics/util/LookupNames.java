package se.pelnetra.procosmetics.util;

/**
 * Names used for reflective lookups. The names are used as given.
 */
public class LookupNames {

    public static String className(String name) {
        return name;
    }

    public static String methodName(String name, Class<?> owner, Class<?>[] parameterTypes) {
        return name;
    }
}
