// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.event;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredListener;

public class HandlerList {
	private static final List<HandlerList> allLists = new ArrayList<>();
	private final Map<EventPriority, List<RegisteredListener>> slots = new EnumMap<>(EventPriority.class);
	private RegisteredListener[] handlers;

	public HandlerList() {
		for (EventPriority priority : EventPriority.values()) slots.put(priority, new ArrayList<>());
		synchronized (allLists) {
			allLists.add(this);
		}
	}

	public synchronized void register(RegisteredListener listener) {
		// A listener registered twice is stored and called twice here; Bukkit's HandlerList throws
		// IllegalStateException on a duplicate registration.
		slots.get(listener.getPriority()).add(listener);
		handlers = null;
	}

	public synchronized void unregister(Listener listener) {
		for (List<RegisteredListener> list : slots.values()) {
			if (list.removeIf(r -> r.getListener() == listener)) handlers = null;
		}
	}

	public synchronized void unregister(Plugin plugin) {
		for (List<RegisteredListener> list : slots.values()) {
			if (list.removeIf(r -> r.getPlugin() == plugin)) handlers = null;
		}
	}

	public synchronized RegisteredListener[] getRegisteredListeners() {
		if (handlers == null) {
			List<RegisteredListener> all = new ArrayList<>();
			slots.values().forEach(all::addAll);
			handlers = all.toArray(new RegisteredListener[0]);
		}
		return handlers;
	}

	public static void unregisterAll(Listener listener) {
		for (HandlerList list : lists()) list.unregister(listener);
	}

	public static void unregisterAll(Plugin plugin) {
		for (HandlerList list : lists()) list.unregister(plugin);
	}

	private static List<HandlerList> lists() {
		synchronized (allLists) {
			return new ArrayList<>(allLists);
		}
	}
}
