/*
 * Gives the entity white leather armour and a nether star in hand. onUpdate emits cloud particles
 * on every call instead of on a tick multiple. The stacks are static and built once;
 * setEntityEquipment places them on the entity.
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

public class CloudMiniature extends AbstractMiniature {

    private static final ItemStack mainHandItem;
    private static final ItemStack chestplate;
    private static final ItemStack leggings;
    private static final ItemStack boots;

    static {
        mainHandItem = new ItemStack(Material.NETHER_STAR);

        // Color.WHITE for all three armour pieces.
        Color clothColor = Color.WHITE;
        chestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(clothColor).getItemStack();
        leggings = new ItemBuilder(Material.LEATHER_LEGGINGS).setLeatherArmorColor(clothColor).getItemStack();
        boots = new ItemBuilder(Material.LEATHER_BOOTS).setLeatherArmorColor(clothColor).getItemStack();
    }

    public CloudMiniature(ProCosmetics plugin, User user, MiniatureType type) {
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
        // There is no tick check, so this runs on each update. The arguments match
        // BlazeMiniature's lava call except the last, which is 3 instead of 1.
        ParticleEffects.showParticleAreaRepeated(ParticleType.CLOUD, nmsEntity.getLocation(), 0.1, 0, 0.1, 0, 3);
    }

}
