package se.pelnetra.procosmetics.api.events;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import se.pelnetra.procosmetics.treasure.Treasure;
import se.pelnetra.procosmetics.user.User;

/**
 * Called when a player starts opening a treasure at a treasure station. Not cancellable.
 */
public class PlayerOpenTreasureEvent extends Event {

	private static final HandlerList handlers = new HandlerList();

	private final User user;
	private final Player player;
	private final Treasure treasure;
	private final Location location;

	public PlayerOpenTreasureEvent(User user, Player player, Treasure treasure, Location location) {
		this.user = user;
		this.player = player;
		this.treasure = treasure;
		this.location = location;
	}

	/**
	 * Get the user who opens this treasure
	 *
	 * @return The user
	 */
	public User getUser() {
		return user;
	}

	/**
	 * Get the player who opens this treasure
	 *
	 * @return The player
	 */
	public Player getPlayer() {
		return player;
	}

	/**
	 * Get the treasure that is opened
	 *
	 * @return The treasure
	 */
	public Treasure getTreasure() {
		return treasure;
	}

	/**
	 * Get the location of the treasure station
	 *
	 * @return The location
	 */
	public Location getLocation() {
		return location;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
