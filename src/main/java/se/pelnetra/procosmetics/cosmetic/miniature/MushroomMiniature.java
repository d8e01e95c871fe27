/*
 * Gives the entity white armour, skin-toned boots and a red mushroom in hand, all built once at
 * class load. setEntityEquipment fills four slots and onUpdate is empty.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ItemBuilder;

public class MushroomMiniature extends AbstractMiniature {

    private static final ItemStack mainHandItem;
    private static final ItemStack chestplate;
    private static final ItemStack leggings;
    private static final ItemStack boots;

    static {
        mainHandItem = new ItemStack(Material.RED_MUSHROOM);

        // White covers the chestplate and leggings only.
        Color clothColor = Color.WHITE;
        chestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(clothColor).getItemStack();
        leggings = new ItemBuilder(Material.LEATHER_LEGGINGS).setLeatherArmorColor(clothColor).getItemStack();
        // The boots take RGB 255, 220, 180 instead of the cloth colour.
        boots = new ItemBuilder(Material.LEATHER_BOOTS).setLeatherArmorColor(Color.fromRGB(255, 220, 180)).getItemStack();
    }

    public MushroomMiniature(ProCosmetics plugin, User user, MiniatureType type) {
        super(plugin, user, type);
    }

    @Override
    public void setEntityEquipment() {
        nmsEntity.setMainHand(mainHandItem);
        nmsEntity.setChestplate(chestplate);
        nmsEntity.setLeggings(leggings);
        nmsEntity.setBoots(boots);
    }

    /**
     * No per-tick effect, unlike RedMushroomMiniature, which holds the same item.
     */
    @Override
    public void onUpdate() {

    }

}
