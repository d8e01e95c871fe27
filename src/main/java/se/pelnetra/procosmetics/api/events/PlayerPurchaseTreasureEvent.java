package se.pelnetra.procosmetics.api.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import se.pelnetra.procosmetics.treasure.Treasure;
import se.pelnetra.procosmetics.user.User;

/**
 * Not cancellable. It carries a Treasure, not a cosmetic type.
 */
public class PlayerPurchaseTreasureEvent extends Event {

	private static final HandlerList handlers = new HandlerList();

	private final User user;
	private final Player player;
	private final Treasure treasure;

	public PlayerPurchaseTreasureEvent(User user, Player player, Treasure treasure) {
		this.user = user;
		this.player = player;
		this.treasure = treasure;
	}

	/**
	 * Get the user who purchased this treasure
	 *
	 * @return The user
	 */
	public User getUser() {
		return user;
	}

	/**
	 * Get the player who purchased this treasure
	 *
	 * @return The player
	 */
	public Player getPlayer() {
		return player;
	}

	/**
	 * Get the treasure that was purchased
	 *
	 * @return The treasure
	 */
	public Treasure getTreasure() {
		return treasure;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	/**
	 * Bukkit needs this static method to register listeners, and it must return the same list as
	 * getHandlers.
	 */
	public static HandlerList getHandlerList() {
		return handlers;
	}
}
