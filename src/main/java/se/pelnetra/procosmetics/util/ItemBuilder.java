package se.pelnetra.procosmetics.util;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

/**
 * Builds an item step by step.
 */
public class ItemBuilder {

    private final ItemStack itemStack;

    public ItemBuilder(Material material) {
        this.itemStack = new ItemStack(material);
    }

    /**
     * Builds the item configured at the path: the Material named at <code>&lt;path&gt;.item</code>
     * (air when there is none) with the display name.
     *
     * @param config      The configuration
     * @param displayName The display name
     * @param path        The path of the item's section
     */
    public ItemBuilder(ConfigSection config, String displayName, String path) {
        String material = config.getString(path + ".item");
        this.itemStack = new ItemStack(material == null ? Material.AIR : Material.valueOf(material));
        setDisplayName(displayName);
    }

    public ItemBuilder setDisplayName(String displayName) {
        ItemMeta meta = itemStack.getItemMeta();
        if (meta != null) {
            meta.setDisplayName(displayName);
            itemStack.setItemMeta(meta);
        }
        return this;
    }

    public ItemBuilder setLeatherArmorColor(Color color) {
        LeatherArmorMeta meta = (LeatherArmorMeta) itemStack.getItemMeta();
        meta.setColor(color);
        itemStack.setItemMeta(meta);
        return this;
    }

    /**
     * @return A copy of the built item
     */
    public ItemStack getItemStack() {
        return itemStack.clone();
    }
}
