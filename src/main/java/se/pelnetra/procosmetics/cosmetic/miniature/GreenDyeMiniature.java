/*
 * Gives the entity dark-green armour, peach boots and a green-dye stack from DustColors in hand.
 * onUpdate scatters happy-villager particles around the entity every fifteenth tick. The item
 * stacks are static and created once when the class loads.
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
import se.pelnetra.procosmetics.util.DustColors;

public class GreenDyeMiniature extends AbstractMiniature {

    private static final ItemStack mainHandItem;
    private static final ItemStack chestplate;
    private static final ItemStack leggings;
    private static final ItemStack boots;

    static {
        // The hand item comes from DustColors rather than a Material, and is built once like the
        // armour.
        mainHandItem = DustColors.GREEN_DYE.toItemStack();

        // RGB 0, 100, 0 for chestplate and leggings.
        Color clothColor = Color.fromRGB(0, 100, 0);
        chestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(clothColor).getItemStack();
        leggings = new ItemBuilder(Material.LEATHER_LEGGINGS).setLeatherArmorColor(clothColor).getItemStack();
        // The boots use a separate colour, RGB 255, 220, 180, the same as MushroomMiniature's
        // boots.
        boots = new ItemBuilder(Material.LEATHER_BOOTS).setLeatherArmorColor(Color.fromRGB(255, 220, 180)).getItemStack();
    }

    public GreenDyeMiniature(ProCosmetics plugin, User user, MiniatureType type) {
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
            // Runs at tick 0, 15, 30 and so on. Each location circleRandom yields gets one
            // particle, with the same 8, 0.3, 1.5 arguments as SlimeMiniature.
            RandomUtil.circleRandom(nmsEntity.getLocation(), 8, 0.3, 1.5, (location) -> {
                //Show particle
                ParticleEffects.showParticleRepeated(ParticleType.VILLAGER_HAPPY, location, 0, 1);
            });
        }
    }

}
