package se.pelnetra.procosmetics;

import java.util.function.Consumer;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * An item shown in a menu and the action run when a player clicks it.
 */
public class MenuItem
{
	private final ItemStack itemStack;
	private final Consumer<Player> action;

	public MenuItem(Consumer<Player> action)
	{
		this(null, action);
	}

	public MenuItem(ItemStack itemStack, Consumer<Player> action)
	{
		this.itemStack = itemStack;
		this.action = action;
	}

	public void click(Player player)
	{
		action.accept(player);
	}

	public ItemStack getItemStack()
	{
		return itemStack;
	}
}
