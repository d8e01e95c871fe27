package se.pelnetra.procosmetics.api.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import se.pelnetra.procosmetics.cosmetic.AbstractCosmeticType;
import se.pelnetra.procosmetics.user.User;

/**
 * Not cancellable, so listeners can only react to the purchase.
 */
public class PlayerPurchaseCosmeticEvent extends Event {

	private static final HandlerList handlers = new HandlerList();

	private final User user;
	private final Player player;
	private final AbstractCosmeticType cosmeticType;

	public PlayerPurchaseCosmeticEvent(User user, Player player, AbstractCosmeticType cosmeticType) {
		this.user = user;
		this.player = player;
		this.cosmeticType = cosmeticType;
	}

	/**
	 * Get the user who purchased this cosmetic
	 *
	 * @return The user
	 */
	public User getUser() {
		return user;
	}

	/**
	 * Get the player who purchased this cosmetic
	 *
	 * @return The player
	 */
	public Player getPlayer() {
		return player;
	}

	/**
	 * Get the cosmetic that was purchased
	 *
	 * @return The cosmetic
	 */
	public AbstractCosmeticType getCosmeticType() {
		return cosmeticType;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	/**
	 * Bukkit looks up this static method by reflection, and it must return the same list as
	 * getHandlers.
	 */
	public static HandlerList getHandlerList() {
		return handlers;
	}
}
