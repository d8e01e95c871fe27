/*
 * Gives the entity leather armour in one brown tone and a nether star in hand. The stacks are
 * static and set on the entity by setEntityEquipment; onUpdate does nothing.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ItemBuilder;

public class NetherStarMiniature extends AbstractMiniature {

    /**
     * Same hand item as CloudMiniature, but this class adds no particles.
     */
    private static final ItemStack mainHandItem;
    private static final ItemStack chestplate;
    private static final ItemStack leggings;
    private static final ItemStack boots;

    static {
        mainHandItem = new ItemStack(Material.NETHER_STAR);

        // fromBGR takes blue, green, red, so this is RGB 153, 76, 0 for all three pieces.
        Color clothColor = Color.fromBGR(0, 76, 153);
        chestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(clothColor).getItemStack();
        leggings = new ItemBuilder(Material.LEATHER_LEGGINGS).setLeatherArmorColor(clothColor).getItemStack();
        boots = new ItemBuilder(Material.LEATHER_BOOTS).setLeatherArmorColor(clothColor).getItemStack();
    }

    public NetherStarMiniature(ProCosmetics plugin, User user, MiniatureType type) {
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
     * Empty: no per-tick behaviour.
     */
    @Override
    public void onUpdate() {

    }

}
