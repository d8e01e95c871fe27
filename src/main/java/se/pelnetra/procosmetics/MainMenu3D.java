package se.pelnetra.procosmetics;

import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.user.User;

/**
 * The main 3D menu: one button per enabled category, each opening that category's menu.
 */
public class MainMenu3D extends Menu3D
{
	public MainMenu3D(ProCosmetics cosmetics, User user) {
		super(cosmetics, user);
	}

	@Override
	public void build()
	{
		MenuManager menuManager = cosmetics.getMenuManager();
		for(CosmeticCategory category : CosmeticCategory.values())
		{
			if(!category.isEnabled()) continue;
			addItem(new MenuItem(menuManager.getItemBuilder(category.getName()).getItemStack(),
					clicked -> menuManager.openCategoryMenu(user, category)));
		}
	}
}
