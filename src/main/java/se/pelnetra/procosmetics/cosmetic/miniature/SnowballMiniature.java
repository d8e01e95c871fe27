/*
 * Gives the entity white armour and a snowball stack from DustColors in hand. Every fifteenth
 * tick, onUpdate scatters SNOW_SHOVEL particles around the entity. The stacks are static, built
 * once, and applied by setEntityEquipment.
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

public class SnowballMiniature extends AbstractMiniature {

    private static final ItemStack mainHandItem;
    private static final ItemStack chestplate;
    private static final ItemStack leggings;
    private static final ItemStack boots;

    static {
        // The hand item comes from DustColors, not a Material, and is built once with the armour.
        mainHandItem = DustColors.SNOWBALL.toItemStack();

        // White for all three armour pieces.
        Color color = Color.WHITE;
        chestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(color).getItemStack();
        leggings = new ItemBuilder(Material.LEATHER_LEGGINGS).setLeatherArmorColor(color).getItemStack();
        boots = new ItemBuilder(Material.LEATHER_BOOTS).setLeatherArmorColor(color).getItemStack();
    }

    public SnowballMiniature(ProCosmetics plugin, User user, MiniatureType type) {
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
            // Fires at tick 0, 15, 30 and so on. circleRandom calls the lambda with each location,
            // which shows one particle there, using the same 8, 0.3, 1.5 arguments as the Blaze,
            // Slime and GreenDye miniatures.
            RandomUtil.circleRandom(nmsEntity.getLocation(), 8, 0.3, 1.5, (location) -> {
                //Show particle
                ParticleEffects.showParticleRepeated(ParticleType.SNOW_SHOVEL, location, 0, 1);
            });
        }
    }

}
