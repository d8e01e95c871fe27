/*
 * Gives the entity brown leather armour and a milk bucket in hand. The four stacks are built once
 * in the static block and placed on the entity by setEntityEquipment; onUpdate adds nothing.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ItemBuilder;

public class MilkMiniature extends AbstractMiniature {

    /**
     * Class-wide stacks: any change to one affects every later setEntityEquipment call.
     */
    private static final ItemStack mainHandItem;
    private static final ItemStack chestplate;
    private static final ItemStack leggings;
    private static final ItemStack boots;

    static {
        mainHandItem = new ItemStack(Material.MILK_BUCKET);

        // RGB 115, 75, 40, shared by all three armour pieces.
        Color clothColor = Color.fromRGB(115, 75, 40);
        chestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(clothColor).getItemStack();
        leggings = new ItemBuilder(Material.LEATHER_LEGGINGS).setLeatherArmorColor(clothColor).getItemStack();
        boots = new ItemBuilder(Material.LEATHER_BOOTS).setLeatherArmorColor(clothColor).getItemStack();
    }

    public MilkMiniature(ProCosmetics plugin, User user, MiniatureType type) {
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
     * Empty: this miniature has no per-tick effects.
     */
    @Override
    public void onUpdate() {

    }

}
