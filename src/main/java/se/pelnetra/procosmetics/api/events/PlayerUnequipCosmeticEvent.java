package se.pelnetra.procosmetics.api.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import se.pelnetra.procosmetics.cosmetic.AbstractCosmeticType;

/**
 * Unlike the other cosmetic events, this one carries no User, only the Player. It is not
 * cancellable.
 */
public class PlayerUnequipCosmeticEvent extends Event {

	private static final HandlerList handlers = new HandlerList();

	private final Player player;
	private final AbstractCosmeticType cosmeticType;

	public PlayerUnequipCosmeticEvent(Player player, AbstractCosmeticType cosmeticType) {
		this.player = player;
		this.cosmeticType = cosmeticType;
	}

	/**
	 * Get the player that unequipped the cosmetic.
	 *
	 * @return The player
	 */
	public Player getPlayer() {
		return player;
	}

	/**
	 * Get the cosmetic that was unequipped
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

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
