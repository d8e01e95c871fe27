/*
 * Gives the entity white leather armour and a feather in hand, built once at class load and
 * applied by setEntityEquipment; onUpdate is empty.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ItemBuilder;

public class FeatherMiniature extends AbstractMiniature {

    /**
     * Static, so every FeatherMiniature shares these four stacks, and changing one affects all
     * later equipment calls.
     */
    private static final ItemStack mainHandItem;
    private static final ItemStack chestplate;
    private static final ItemStack leggings;
    private static final ItemStack boots;

    static {
        mainHandItem = new ItemStack(Material.FEATHER);

        // White for chestplate, leggings and boots alike.
        Color clothColor = Color.WHITE;
        chestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(clothColor).getItemStack();
        leggings = new ItemBuilder(Material.LEATHER_LEGGINGS).setLeatherArmorColor(clothColor).getItemStack();
        boots = new ItemBuilder(Material.LEATHER_BOOTS).setLeatherArmorColor(clothColor).getItemStack();
    }

    public FeatherMiniature(ProCosmetics plugin, User user, MiniatureType type) {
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
     * No particles or per-tick changes for this miniature.
     */
    @Override
    public void onUpdate() {

    }

}
