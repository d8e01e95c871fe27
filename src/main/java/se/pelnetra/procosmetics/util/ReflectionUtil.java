package se.pelnetra.procosmetics.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection helpers, and the control flags of the particle effects.
 */
public class ReflectionUtil {

    private static int flagA;
    private static int flagB;
    private static int controlState;

    static {
        flagB = 1;
    }

    /**
     * @return The accessible field of the class or of a superclass, or null if there is none
     */
    public static Field getField(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    /**
     * @return The accessible method of the class or of a superclass, or null if there is none
     */
    public static Method findMethod(Class<?> clazz, String name, Class<?>[] parameterTypes) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException ignored) {
            }
        }
        return null;
    }

    public static int getFlagA() {
        return flagA;
    }

    public static int getFlagB() {
        return flagB;
    }

    public static void setFlagB(int flagB) {
        ReflectionUtil.flagB = flagB;
    }

    public static int getControlState() {
        return controlState;
    }
}
