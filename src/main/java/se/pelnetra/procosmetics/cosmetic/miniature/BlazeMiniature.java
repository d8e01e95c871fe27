/*
 * Dresses the entity in red leather armour with blaze powder in hand, built once per class.
 * onUpdate runs two particle effects on different tick multiples.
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

public class BlazeMiniature extends AbstractMiniature {

    /**
     * These stacks are static: they are built once in the static block and handed to every
     * instance. Changing one changes what each later setEntityEquipment call passes.
     */
    private static final ItemStack mainHandItem;
    private static final ItemStack chestplate;
    private static final ItemStack leggings;
    private static final ItemStack boots;

    static {
        mainHandItem = new ItemStack(Material.BLAZE_POWDER);

        // One colour for chestplate, leggings and boots keeps the armour uniform.
        Color clothColor = Color.RED;
        chestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(clothColor).getItemStack();
        leggings = new ItemBuilder(Material.LEATHER_LEGGINGS).setLeatherArmorColor(clothColor).getItemStack();
        boots = new ItemBuilder(Material.LEATHER_BOOTS).setLeatherArmorColor(clothColor).getItemStack();
    }

    public BlazeMiniature(ProCosmetics plugin, User user, MiniatureType type) {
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
        if (tick % 5 == 0) {
            // Runs when tick is a multiple of 5 (0, 5, 10 and so on), so lava particles appear on
            // one update in five at the entity's current location.
            ParticleEffects.showParticleAreaRepeated(ParticleType.LAVA, nmsEntity.getLocation(), 0.1, 0, 0.1, 0, 1);
        }

        //Particles
        if (tick % 15 == 0) {
            // Runs when tick is a multiple of 15 (0, 15, 30); circleRandom supplies locations
            // around the entity and the lambda shows one flame particle at each. Every multiple of
            // 15 is also a multiple of 5, so both effects fire together on those ticks.
            RandomUtil.circleRandom(nmsEntity.getLocation(), 8, 0.3, 1.5, (location) -> {
                //Show particle
                ParticleEffects.showParticleRepeated(ParticleType.FLAME, location, 0, 1);
            });
        }
    }

}
