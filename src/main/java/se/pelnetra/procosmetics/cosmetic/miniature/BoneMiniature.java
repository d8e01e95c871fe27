/*
 * Dresses the entity in pale-yellow leather armour with a bone in the main hand. The stacks are
 * built once when the class loads, and onUpdate does nothing, so the look never changes.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ItemBuilder;

public class BoneMiniature extends AbstractMiniature {

    /**
     * Shared by all instances; built once in the static block below.
     */
    private static final ItemStack mainHandItem;
    private static final ItemStack chestplate;
    private static final ItemStack leggings;
    private static final ItemStack boots;

    static {
        mainHandItem = new ItemStack(Material.BONE);

        // RGB 255, 220, 130 is used for all three armour pieces.
        Color clothColor = Color.fromRGB(255, 220, 130);
        chestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(clothColor).getItemStack();
        leggings = new ItemBuilder(Material.LEATHER_LEGGINGS).setLeatherArmorColor(clothColor).getItemStack();
        boots = new ItemBuilder(Material.LEATHER_BOOTS).setLeatherArmorColor(clothColor).getItemStack();
    }

    public BoneMiniature(ProCosmetics plugin, User user, MiniatureType type) {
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
     * Left empty: this miniature adds no per-tick effects, only its equipment.
     */
    @Override
    public void onUpdate() {

    }

}
