/*
 * Ties the mounts cosmetic category to the shared CategoryMenu base through the constructor, while
 * fillMenu places nothing into the given inventory.
 */
package se.pelnetra.procosmetics;

import org.bukkit.inventory.Inventory;

import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.user.User;

public class MountsMenu extends CategoryMenu {

    public MountsMenu(ProCosmetics cosmetics) {
        super(cosmetics, CosmeticCategory.MOUNTS);
    }

    @Override
    protected void fillMenu(User user, Inventory menu, int offset) {

    }
}
