/*
 * Builds one CategoryMenu per cosmetic category in its constructor, registers the menu listeners
 * and the cosmetics command there, and keeps the parsed menu.yml for item lookups. MainMenu3D
 * buttons call openCategoryMenu, which opens the mapped menu on its first page, and getItemBuilder
 * turns a menu.yml key into an item.
 */
package se.pelnetra.procosmetics;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.plugin.PluginManager;

import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ConfigSection;
import se.pelnetra.procosmetics.util.Diagnostics;
import se.pelnetra.procosmetics.util.ItemBuilder;

/**
 * Serves the menu items of menu.yml, opens the category menus and starts the menu listeners and
 * the cosmetics command.
 */
public class MenuManager {

    private static Diagnostics[] diagnostics;

    private final ProCosmetics cosmetics;
    private final ConfigSection config;
    private final Map<CosmeticCategory, CategoryMenu> categoryMenus = new EnumMap<>(CosmeticCategory.class);

    public MenuManager(ProCosmetics cosmetics) {
        this.cosmetics = cosmetics;
        // Read once here; the ConfigManager caches it, so later changes to menu.yml are not seen.
        this.config = cosmetics.getConfigManager().getConfig("menu");

        // The categories with their own menus go in first, so the putIfAbsent loop below does not
        // replace them.
        categoryMenus.put(CosmeticCategory.ARROW_EFFECTS, new ArrowEffectsMenu(cosmetics));
        categoryMenus.put(CosmeticCategory.BALLOONS, new BalloonsMenu(cosmetics));
        categoryMenus.put(CosmeticCategory.BANNERS, new BannersMenu(cosmetics));
        categoryMenus.put(CosmeticCategory.MOUNTS, new MountsMenu(cosmetics));
        // Gives every other category the plain menu, so every value of CosmeticCategory has an
        // entry and openCategoryMenu never looks up a missing one.
        for (CosmeticCategory category : CosmeticCategory.values()) {
            categoryMenus.putIfAbsent(category, new CategoryMenu(cosmetics, category));
        }

        PluginManager pluginManager = cosmetics.getServer().getPluginManager();
        pluginManager.registerEvents(new MenuCloseListener(cosmetics), cosmetics);
        pluginManager.registerEvents(new MenuClickListener(cosmetics), cosmetics);
        // The command must be declared in plugin.yml, since getCommand returns null for an
        // undeclared one.
        cosmetics.getCommand("cosmetics").setExecutor(new CosmeticsCommand(cosmetics));
    }

    /**
     * Get the builder of a menu item, the item at <code>items.&lt;key&gt;</code> in menu.yml
     *
     * @param key The item key
     * @return The item builder
     */
    public ItemBuilder getItemBuilder(String key) {
        // For the key "gadgets" the path is "items.gadgets" and the name is read from
        // "items.gadgets.name".
        String path = "items." + key;
        return new ItemBuilder(config, config.getString(path + ".name"), path);
    }

    public void openCategoryMenu(User user, CosmeticCategory category) {
        // Always opens page 0; the arrow items of CategoryMenu move between pages from there.
        categoryMenus.get(category).open(user, 0);
    }

    public static Diagnostics[] getDiagnostics() {
        return diagnostics;
    }
}
