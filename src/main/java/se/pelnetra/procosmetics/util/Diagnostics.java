package se.pelnetra.procosmetics.util;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitTask;

/**
 * Base of the repeating tasks: run() is called on a timer started by startTimer. The static part
 * holds diagnostic marks that are never set, so its getters return null.
 */
public class Diagnostics implements Runnable {

    /**
     * When true, startTimer runs the task off the main thread.
     */
    protected boolean asynchronous;

    private BukkitTask task;

    /**
     * Starts (or restarts) the repeating task that calls run().
     *
     * @param plugin The plugin that owns the task
     * @param delay  Ticks before the first run
     * @param period Ticks between runs
     */
    public void startTimer(Plugin plugin, long delay, long period) {
        reset();
        if (asynchronous) {
            task = plugin.getServer().getScheduler().runTaskTimerAsynchronously(plugin, this, delay, period);
        } else {
            task = plugin.getServer().getScheduler().runTaskTimer(plugin, this, delay, period);
        }
    }

    /**
     * Stops the repeating task, if any.
     */
    public void reset() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    @Override
    public void run() {
    }

    public static Object current() {
        return null;
    }

    public static Object get() {
        return null;
    }

    public static Object getFlags() {
        return null;
    }

    public static Object check() {
        return null;
    }

    public static String getLastMark() {
        return null;
    }

    public static void mark(String key) {
    }

    public static void report(String key) {
    }

    public static void log(String key) {
    }

    public static void trace(String key) {
    }

    public static void ifReveal(String key) {
    }

    public static void record(String key) {
    }

    public static void setLookupKey(String key) {
    }
}
