/*
 * Gives the entity a leather chestplate, leggings and boots, with no main-hand item and no
 * per-tick behaviour; the armour is created once in the static block.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ItemBuilder;

public class BronzeMiniature extends AbstractMiniature {

    private static final ItemStack chestplate;
    private static final ItemStack leggings;
    private static final ItemStack boots;

    static {
        // Color.fromBGR takes blue, green, red, so this is RGB 0, 102, 204, shared by chestplate
        // and leggings.
        Color color = Color.fromBGR(204, 102, 0);
        chestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(color).getItemStack();
        leggings = new ItemBuilder(Material.LEATHER_LEGGINGS).setLeatherArmorColor(color).getItemStack();
        // The boots use their own colour: fromBGR(50, 210, 255) is RGB 255, 210, 50.
        boots = new ItemBuilder(Material.LEATHER_BOOTS).setLeatherArmorColor(Color.fromBGR(50, 210, 255)).getItemStack();
    }

    public BronzeMiniature(ProCosmetics plugin, User user, MiniatureType type) {
        super(plugin, user, type);
    }

    @Override
    public void setEntityEquipment() {
        // There is no setMainHand call, so this method leaves the hand slot untouched.
        nmsEntity.setChestplate(chestplate);
        nmsEntity.setLeggings(leggings);
        nmsEntity.setBoots(boots);
    }

    @Override
    public void onUpdate() {

    }

}
