package se.pelnetra.procosmetics;

/**
 * A button of a 3D menu: the armor stands showing an item and the item run when its slime is
 * clicked.
 */
public class MenuButton
{
	private final ArmorStandDisplay display;
	private MenuItem item;

	public MenuButton(ArmorStandDisplay display)
	{
		this.display = display;
	}

	public ArmorStandDisplay getDisplay()
	{
		return display;
	}

	public MenuItem getItem()
	{
		return item;
	}

	public void setItem(MenuItem item)
	{
		this.item = item;
	}
}
