/*
 * Float wrappers over Math for trigonometry, narrowing the double results.
 */
package se.pelnetra.procosmetics.util;

/**
 * Float maths for the particle shapes.
 */
public class MathUtil {

    public static final float PI = (float) Math.PI;

    public static float sin(float radians) {
        return (float) Math.sin(radians);
    }

    public static float cos(float radians) {
        return (float) Math.cos(radians);
    }

    public static float toRadians(float degrees) {
        // Degrees to radians in float: 180 gives PI, 90 gives PI/2.
        return degrees * PI / 180F;
    }
}
