/*
 * A menu tied to the balloon cosmetic category; its constructor passes the plugin and
 * CosmeticCategory.BALLOONS up to CategoryMenu.
 */
package se.pelnetra.procosmetics;

import org.bukkit.inventory.Inventory;

import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.user.User;

/**
 * Displays all balloons.
 */
public class BalloonsMenu extends CategoryMenu {

    public BalloonsMenu(ProCosmetics cosmetics) {
        super(cosmetics, CosmeticCategory.BALLOONS);
    }

    @Override
    protected void fillMenu(User user, Inventory inv, int page) {
    }
}
