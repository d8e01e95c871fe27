// Stand-in for CraftBukkit (the in-memory test server, not the real server).
package org.bukkit.craftbukkit.v1_16_R3.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class CraftScheduler implements BukkitScheduler {
	private final Map<Integer, Task> tasks = new LinkedHashMap<>();
	private int ids, currentTick;

	public int getCurrentTick() {
		return currentTick;
	}

	public void tick() {
		currentTick++;
		List<Task> due = new ArrayList<>();
		for (Task task : tasks.values()) {
			if (task.nextRun <= currentTick) due.add(task);
		}
		for (Task task : due) {
			if (task.cancelled) continue;
			try {
				task.runnable.run();
			} catch (Throwable t) {
				task.plugin.getLogger().log(Level.WARNING, "Task #" + task.id + " for " + task.plugin.getName() + " generated an exception", t);
			}
			if (task.period > 0 && !task.cancelled) task.nextRun = currentTick + task.period;
			else tasks.remove(task.id);
		}
	}

	public int getPendingCount() {
		return tasks.size();
	}

	private Task schedule(Plugin plugin, Runnable runnable, long delay, long period) {
		if (plugin == null) throw new IllegalArgumentException("Plugin cannot be null");
		if (runnable == null) throw new IllegalArgumentException("Task cannot be null");
		if (!plugin.isEnabled()) throw new IllegalStateException("Plugin attempted to register task while disabled");
		Task task = new Task(++ids, plugin, runnable, currentTick + Math.max(1, delay), period);
		tasks.put(task.id, task);
		return task;
	}

	public BukkitTask runTask(Plugin plugin, Runnable task) { return schedule(plugin, task, 0, -1); }
	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return schedule(plugin, task, delay, -1); }
	/**
	 * Any period below 1 becomes 1 here, so a negative period still repeats every tick, whereas
	 * CraftBukkit runs a task with a negative period once.
	 */
	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) { return schedule(plugin, task, delay, Math.max(1, period)); }
	/**
	 * Runs on the same tick() loop as synchronous tasks, unlike CraftBukkit, which runs
	 * asynchronous tasks on a thread pool.
	 */
	public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) { return schedule(plugin, task, delay, Math.max(1, period)); }

	public void cancelTask(int taskId) {
		Task task = tasks.remove(taskId);
		if (task != null) task.cancelled = true;
	}

	public void cancelTasks(Plugin plugin) {
		for (Task task : new ArrayList<>(tasks.values())) {
			if (task.plugin == plugin) cancelTask(task.id);
		}
	}

	private final class Task implements BukkitTask {
		final int id;
		final Plugin plugin;
		final Runnable runnable;
		final long period;
		long nextRun;
		boolean cancelled;

		Task(int id, Plugin plugin, Runnable runnable, long nextRun, long period) {
			this.id = id;
			this.plugin = plugin;
			this.runnable = runnable;
			this.nextRun = nextRun;
			this.period = period;
		}

		public int getTaskId() { return id; }
		public boolean isCancelled() { return cancelled; }
		public void cancel() { cancelTask(id); }
	}
}
