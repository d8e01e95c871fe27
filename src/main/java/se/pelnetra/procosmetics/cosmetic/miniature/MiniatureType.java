/*
 * Defines the miniature cosmetic type and loads every miniature. register() reads the head
 * material name from the miniatures config, builds a one-item stack of it and adds the type to
 * MINIATURES. AbstractMiniature later puts that stack on the armor stand's head, while the
 * subclass built by the factory sets the rest of the equipment. A key and its class need not share
 * a name: bone-2 builds OrangeBoneMiniature.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.cosmetic.AbstractCosmeticType;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.util.CosmeticIcon;

public class MiniatureType extends AbstractCosmeticType {

    // Set in register(), which runs before the field initializers of this class
    private ItemStack head;

    public MiniatureType(String key, String category, CosmeticIcon icon) {
        super(key, category, icon);
    }

    @Override
    protected void register() {
        // Material.valueOf needs the exact enum constant name, case included. A misspelt name
        // throws IllegalArgumentException, and a null from the lookup throws NullPointerException.
        // Either way the next line never runs, so the type is not added to MINIATURES.
        head = new ItemStack(Material.valueOf(plugin.getConfigManager().getConfig(category).getString(getPath() + ".head")));
        CosmeticCategory.MINIATURES.register(this);
    }

    /**
     * Get the item the miniature wears on its head
     *
     * @return The head item
     */
    public ItemStack getHead() {
        // Returns the same stored stack every time, not a copy, so any change to it is seen by
        // every later caller.
        return head;
    }

    /**
     * The call order here becomes the load order in MINIATURES for the types that register. Each
     * factory casts the base type it receives back to MiniatureType.
     */
    public static void loadTypes() {
        new MiniatureType("blaze", "miniatures", (plugin, user, type) -> new BlazeMiniature(plugin, user, (MiniatureType) type));
        new MiniatureType("bone", "miniatures", (plugin, user, type) -> new BoneMiniature(plugin, user, (MiniatureType) type));
        // The bone-2 key builds OrangeBoneMiniature, so that class sets its equipment, while its
        // head still comes from config through register().
        new MiniatureType("bone-2", "miniatures", (plugin, user, type) -> new OrangeBoneMiniature(plugin, user, (MiniatureType) type));
        new MiniatureType("bow", "miniatures", (plugin, user, type) -> new BowMiniature(plugin, user, (MiniatureType) type));
        new MiniatureType("bronze", "miniatures", (plugin, user, type) -> new BronzeMiniature(plugin, user, (MiniatureType) type));
        new MiniatureType("cloud", "miniatures", (plugin, user, type) -> new CloudMiniature(plugin, user, (MiniatureType) type));
        new MiniatureType("egg-basket", "miniatures", (plugin, user, type) -> new EggBasketMiniature(plugin, user, (MiniatureType) type));
        new MiniatureType("empty", "miniatures", (plugin, user, type) -> new EmptyMiniature(plugin, user, (MiniatureType) type));
        new MiniatureType("empty-2", "miniatures", (plugin, user, type) -> new EmptyMiniature2(plugin, user, (MiniatureType) type));
        new MiniatureType("feather", "miniatures", (plugin, user, type) -> new FeatherMiniature(plugin, user, (MiniatureType) type));
        new MiniatureType("green-dye", "miniatures", (plugin, user, type) -> new GreenDyeMiniature(plugin, user, (MiniatureType) type));
        new MiniatureType("lapis", "miniatures", (plugin, user, type) -> new LapisMiniature(plugin, user, (MiniatureType) type));
        new MiniatureType("light-blue-armor", "miniatures", (plugin, user, type) -> new LightBlueArmorMiniature(plugin, user, (MiniatureType) type));
        new MiniatureType("map", "miniatures", (plugin, user, type) -> new MapMiniature(plugin, user, (MiniatureType) type));
        new MiniatureType("milk", "miniatures", (plugin, user, type) -> new MilkMiniature(plugin, user, (MiniatureType) type));
        new MiniatureType("mushroom", "miniatures", (plugin, user, type) -> new MushroomMiniature(plugin, user, (MiniatureType) type));
        new MiniatureType("nether-star", "miniatures", (plugin, user, type) -> new NetherStarMiniature(plugin, user, (MiniatureType) type));
        new MiniatureType("orange", "miniatures", (plugin, user, type) -> new OrangeMiniature(plugin, user, (MiniatureType) type));
        new MiniatureType("plain", "miniatures", (plugin, user, type) -> new PlainMiniature(plugin, user, (MiniatureType) type));
        new MiniatureType("portal", "miniatures", (plugin, user, type) -> new PortalMiniature(plugin, user, (MiniatureType) type));
        new MiniatureType("red-mushroom", "miniatures", (plugin, user, type) -> new RedMushroomMiniature(plugin, user, (MiniatureType) type));
        new MiniatureType("slime", "miniatures", (plugin, user, type) -> new SlimeMiniature(plugin, user, (MiniatureType) type));
        new MiniatureType("snowball", "miniatures", (plugin, user, type) -> new SnowballMiniature(plugin, user, (MiniatureType) type));
        new MiniatureType("sugar-cane", "miniatures", (plugin, user, type) -> new SugarCaneMiniature(plugin, user, (MiniatureType) type));
        new MiniatureType("water-splash", "miniatures", (plugin, user, type) -> new WaterSplashMiniature(plugin, user, (MiniatureType) type));
    }
}
