/*
 * Gives the entity red armour, blue boots and a red mushroom in hand. onUpdate emits block-dust
 * particles at the entity on every call, each time with an item picked by DustColors.randomItem.
 * The stacks are static and built once.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ItemBuilder;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.ParticleType;
import se.pelnetra.procosmetics.util.DustColors;

public class RedMushroomMiniature extends AbstractMiniature {

    private static final ItemStack mainHandItem;
    private static final ItemStack chestplate;
    private static final ItemStack leggings;
    private static final ItemStack boots;

    static {
        mainHandItem = new ItemStack(Material.RED_MUSHROOM);

        // Red covers the chestplate and leggings; the boots use Color.BLUE.
        Color clothColor = Color.RED;
        chestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(clothColor).getItemStack();
        leggings = new ItemBuilder(Material.LEATHER_LEGGINGS).setLeatherArmorColor(clothColor).getItemStack();
        boots = new ItemBuilder(Material.LEATHER_BOOTS).setLeatherArmorColor(Color.BLUE).getItemStack();
    }

    public RedMushroomMiniature(ProCosmetics plugin, User user, MiniatureType type) {
        super(plugin, user, type);
    }

    @Override
    public void setEntityEquipment() {
        nmsEntity.setMainHand(mainHandItem);
        nmsEntity.setChestplate(chestplate);
        nmsEntity.setLeggings(leggings);
        nmsEntity.setBoots(boots);
    }

    @Override
    public void onUpdate() {
        // There is no tick check, so this runs on each update. randomItem is called again each
        // time, so the dust item can change from one call to the next.
        ParticleEffects.showItemParticleRepeated(ParticleType.BLOCK_DUST, nmsEntity.getLocation(), 0.2, 0, 0.2, DustColors.randomItem(), 0, 2);
    }

}
