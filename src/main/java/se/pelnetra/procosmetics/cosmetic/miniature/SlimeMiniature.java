/*
 * Gives the entity lime leather armour and a slime ball in hand, built once at class load. Every
 * fifteenth tick, onUpdate scatters happy-villager particles around the entity through
 * circleRandom.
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
import se.pelnetra.procosmetics.util.RandomUtil;

public class SlimeMiniature extends AbstractMiniature {

    /**
     * Static stacks shared across instances and handed to the entity in setEntityEquipment.
     */
    private static final ItemStack mainHandItem;
    private static final ItemStack chestplate;
    private static final ItemStack leggings;
    private static final ItemStack boots;

    static {
        mainHandItem = new ItemStack(Material.SLIME_BALL);

        // Color.LIME for all three armour pieces.
        Color clothColor = Color.LIME;
        chestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(clothColor).getItemStack();
        leggings = new ItemBuilder(Material.LEATHER_LEGGINGS).setLeatherArmorColor(clothColor).getItemStack();
        boots = new ItemBuilder(Material.LEATHER_BOOTS).setLeatherArmorColor(clothColor).getItemStack();
    }

    public SlimeMiniature(ProCosmetics plugin, User user, MiniatureType type) {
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
        //Particles
        if (tick % 15 == 0) {
            // When tick is a multiple of 15 (0, 15, 30 and so on), circleRandom passes locations
            // around the entity and each gets one particle. The arguments match GreenDyeMiniature
            // exactly; only the armour and hand item differ.
            RandomUtil.circleRandom(nmsEntity.getLocation(), 8, 0.3, 1.5, (location) -> {
                //Show particle
                ParticleEffects.showParticleRepeated(ParticleType.VILLAGER_HAPPY, location, 0, 1);
            });
        }
    }

}
