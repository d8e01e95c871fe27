package se.pelnetra.procosmetics;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

import se.pelnetra.procosmetics.cosmetic.AbstractCosmetic;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmeticType;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.MenuIcon;

/**
 * A paged inventory menu of the enabled cosmetics of a category. Clicking a cosmetic equips it,
 * clicking the equipped one unequips it.
 */
public class CategoryMenu {

    // Cosmetics shown per page; the last row holds the page arrows
    private static final int PAGE_SIZE = 45;
    private static String[] tags;

    static {
        tags = new String[0];
    }

    protected final ProCosmetics cosmetics;
    protected final CosmeticCategory category;

    public CategoryMenu(ProCosmetics cosmetics, CosmeticCategory category) {
        this.cosmetics = cosmetics;
        this.category = category;
    }

    public void open(User user, int page) {
        Player player = user.getPlayer();
        if (player == null) return;

        String title = cosmetics.getConfigManager().getConfig("menu").getString("items." + category.getName() + ".name");
        Inventory inventory = Bukkit.createInventory(null, 54, title);
        InventoryData data = new InventoryData(inventory);
        List<AbstractCosmeticType> types = category.getTypes();
        int offset = page * PAGE_SIZE;

        // The data maps each slot to the item run when it is clicked
        for (int slot = 0; slot < PAGE_SIZE && offset + slot < types.size(); slot++) {
            AbstractCosmeticType type = types.get(offset + slot);
            MenuItem item = new MenuItem(type.getItemBuilder().getItemStack(), clicked -> select(user, clicked, type));
            inventory.setItem(slot, item.getItemStack());
            data.getData().put(slot, item);
        }
        if (page > 0) {
            MenuItem item = new MenuItem(MenuIcon.LEFT_ARROW.getItemStack(), clicked -> open(user, page - 1));
            inventory.setItem(45, item.getItemStack());
            data.getData().put(45, item);
        }
        if (types.size() > offset + PAGE_SIZE) {
            MenuItem item = new MenuItem(MenuIcon.RIGHT_ARROW.getItemStack(), clicked -> open(user, page + 1));
            inventory.setItem(53, item.getItemStack());
            data.getData().put(53, item);
        }
        fillMenu(user, inventory, offset);

        // Opening closes the previous menu, which forgets it, so this one is remembered after
        player.openInventory(inventory);
        user.setMenuInventory(data);
    }

    /**
     * Adds what a category shows beside its cosmetics
     *
     * @param user   The user the menu is opened for
     * @param menu   The inventory being filled
     * @param offset The index of the first cosmetic on this page
     */
    protected void fillMenu(User user, Inventory menu, int offset) {
    }

    private void select(User user, Player player, AbstractCosmeticType type) {
        AbstractCosmetic equipped = user.getCosmetic(category);
        if (equipped != null && equipped.isEquipped() && equipped.getCosmeticType() == type) {
            user.fullyUnequipCosmetic(category, true);
        } else if (player.hasPermission(type.getPermission())) {
            type.equip(user, true);
        } else {
            player.sendMessage(cosmetics.getConfigManager().getConfig("messages").getString("messages.chat.no-permission"));
            return;
        }
        player.closeInventory();
    }

    public static String[] getTags() {
        return tags;
    }
}
