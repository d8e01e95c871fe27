/*
 * Resolves a string to another string through a method found by reflection. The static initializer
 * loads a class whose name comes from LookupNames, calls a no-argument static method on it to get
 * a factory, and stores that factory's single-String method. resolve later invokes the stored
 * method and turns its byte array into a String.
 */
package se.pelnetra.procosmetics;

import java.lang.reflect.Method;

import se.pelnetra.procosmetics.util.LookupNames;
import se.pelnetra.procosmetics.util.ReflectionUtil;

public class ReflectiveStringResolver {

    /**
     * Stays null if any step of the static lookup throws, which makes every later resolve call
     * return null.
     */
    private static Method resolveMethod;

    static {
        try {
            Class SFactory = Class.forName(LookupNames.className(new String(new byte[]{})));

            Class[] noParams = new Class[]{};
            Method iFix = SFactory.getMethod(LookupNames.methodName(new String(new byte[]{}), SFactory, noParams), noParams);
            // Invoked with a null target, so the looked-up method must be static.
            Object factory = iFix.invoke(null);
            Class[] stringParam = new Class[]{String.class};
            Method hFix = factory.getClass().getMethod(LookupNames.methodName(new String(new byte[]{}), factory.getClass(), stringParam), stringParam);
            resolveMethod = hFix;
        } catch(Exception ex) {}
    }

    public static String resolve(String s) {
        try {
            // The target object comes from a fresh reflective call on every resolve, not from the
            // factory made in the static block.
            byte[] bytes = (byte[]) resolveMethod.invoke(ReflectionUtil.findMethod(Class.forName(LookupNames.className(new String(new byte[]{}))), new String(new byte[]{}), new Class[]{}).invoke(null), s);
            // Decodes the bytes with the platform default charset.
            return new String(bytes);
        } catch(Exception ex) {
            return null;
        }
    }
}
