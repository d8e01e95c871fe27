/*
 * Keeps a single static Diagnostics array, shared by all callers through its getter and setter.
 */
package se.pelnetra.procosmetics.util;

public class ChartBase {

    private static Diagnostics[] diagnostics;

    public static Diagnostics[] getDiagnostics() {
        return diagnostics;
    }

    public static void setDiagnostics(Diagnostics[] diagnostics) {
        ChartBase.diagnostics = diagnostics;
    }
}
