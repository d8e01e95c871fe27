// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

public final class SimplePluginManager implements PluginManager {
	private final Map<String, Plugin> plugins = new LinkedHashMap<>();

	public void addPlugin(Plugin plugin) {
		plugins.put(plugin.getName().toLowerCase(java.util.Locale.ROOT), plugin);
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name.toLowerCase(java.util.Locale.ROOT));
	}

	/**
	 * Handlers run on the calling thread with no async check, unlike Bukkit, which throws when an
	 * asynchronous event is fired from the main thread or the reverse.
	 */
	public void callEvent(Event event) {
		for (RegisteredListener registration : event.getHandlers().getRegisteredListeners()) {
			if (!registration.getPlugin().isEnabled()) continue;
			try {
				registration.callEvent(event);
			} catch (Throwable ex) {
				registration.getPlugin().getLogger().log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to " + registration.getPlugin().getDescription().getFullName(), ex);
			}
		}
	}

	@SuppressWarnings("unchecked")
	public void registerEvents(Listener listener, Plugin plugin) {
		// Bukkit throws IllegalPluginAccessException here, not IllegalStateException.
		if (!plugin.isEnabled()) throw new IllegalStateException("Plugin attempted to register " + listener + " while not enabled");
		Set<Method> methods = new LinkedHashSet<>(List.of(listener.getClass().getMethods()));
		methods.addAll(List.of(listener.getClass().getDeclaredMethods()));
		for (Method method : methods) {
			EventHandler eh = method.getAnnotation(EventHandler.class);
			if (eh == null || method.isBridge() || method.isSynthetic()) continue;
			Class<?>[] params = method.getParameterTypes();
			if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
				plugin.getLogger().severe(plugin.getDescription().getFullName() + " attempted to register an invalid EventHandler method signature \"" + method.toGenericString() + "\" in " + listener.getClass());
				continue;
			}
			getHandlerList((Class<? extends Event>) params[0]).register(new RegisteredListener(listener, method, eh.priority(), plugin, eh.ignoreCancelled()));
		}
	}

	private HandlerList getHandlerList(Class<? extends Event> type) {
		for (Class<?> c = type; c != null && Event.class.isAssignableFrom(c) && c != Event.class; c = c.getSuperclass()) {
			try {
				Method method = c.getDeclaredMethod("getHandlerList");
				method.setAccessible(true);
				return (HandlerList) method.invoke(null);
			} catch (NoSuchMethodException e) {
				// look in the superclass
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalStateException("Unable to find handler list for event " + type.getName() + ". Static getHandlerList method required!");
	}

	public void enablePlugin(Plugin plugin) {
		if (plugin instanceof org.bukkit.plugin.java.JavaPlugin && !plugin.isEnabled()) {
			plugin.getLogger().info("Enabling " + plugin.getDescription().getFullName());
			try {
				((org.bukkit.plugin.java.JavaPlugin) plugin).setEnabled(true);
			} catch (Throwable ex) {
				plugin.getLogger().log(Level.SEVERE, "Error occurred while enabling " + plugin.getDescription().getFullName() + " (Is it up to date?)", ex);
				disablePlugin(plugin);
			}
		}
	}

	public void disablePlugin(Plugin plugin) {
		if (plugin instanceof org.bukkit.plugin.java.JavaPlugin && plugin.isEnabled()) {
			plugin.getLogger().info("Disabling " + plugin.getDescription().getFullName());
			try {
				((org.bukkit.plugin.java.JavaPlugin) plugin).setEnabled(false);
			} catch (Throwable ex) {
				plugin.getLogger().log(Level.SEVERE, "Error occurred while disabling " + plugin.getDescription().getFullName(), ex);
			}
			plugin.getServer().getScheduler().cancelTasks(plugin);
			// Unlike Bukkit, registered services and plugin messaging channels are left in place.
			HandlerList.unregisterAll(plugin);
		}
	}
}
