/*
 * Holds one shared static flag, true from class load, which any code may read or change.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

public class MiniatureCheck {

    private static boolean valid;

    static {
        setValid(true);
    }

    public static boolean isValid() {
        return valid;
    }

    public static void setValid(boolean valid) {
        MiniatureCheck.valid = valid;
    }
}
