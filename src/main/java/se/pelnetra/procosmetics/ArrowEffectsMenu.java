/*
 * Ties the arrow effects cosmetic category to the shared CategoryMenu base through the
 * constructor, while fillMenu places nothing into the given inventory.
 */
package se.pelnetra.procosmetics;

import org.bukkit.inventory.Inventory;

import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.user.User;

public class ArrowEffectsMenu extends CategoryMenu {

    public ArrowEffectsMenu(ProCosmetics cosmetics) {
        super(cosmetics, CosmeticCategory.ARROW_EFFECTS);
    }

    @Override
    protected void fillMenu(User user, Inventory menu, int offset) {

    }
}
