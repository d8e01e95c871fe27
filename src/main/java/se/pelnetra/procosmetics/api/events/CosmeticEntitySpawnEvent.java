/*
 * Holds a user, a player and an entity as a Bukkit event whose references are fixed at
 * construction.
 */
package se.pelnetra.procosmetics.api.events;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import se.pelnetra.procosmetics.user.User;

public class CosmeticEntitySpawnEvent extends Event {

	/**
	 * Shared by all instances; getHandlers and getHandlerList both return this same list, which
	 * Bukkit needs in order to reach registered listeners.
	 */
	private static final HandlerList handlers = new HandlerList();

	private final User user;
	private final Player player;
	private final Entity entity;

	public CosmeticEntitySpawnEvent(User user, Player player, Entity entity) {
		this.user = user;
		this.player = player;
		this.entity = entity;
	}

	public User getUser() {
		return user;
	}

	public Player getPlayer() {
		return this.player;
	}

	public Entity getEntity() {
		return this.entity;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
