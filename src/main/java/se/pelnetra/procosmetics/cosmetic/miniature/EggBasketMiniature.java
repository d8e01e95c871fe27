/*
 * Gives the entity grey armour and the EGG_BASKET item, and scatters randomly coloured dust around
 * it every fifteenth tick. setEntityEquipment also calls MiniatureCheck.isValid; if that returns
 * false, it passes a fixed code to Diagnostics.report after all slots are filled.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ItemBuilder;
import se.pelnetra.procosmetics.util.ItemType;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.ParticleType;
import se.pelnetra.procosmetics.util.RandomUtil;
import se.pelnetra.procosmetics.util.Diagnostics;

public class EggBasketMiniature extends AbstractMiniature {

    /**
     * Only the armour is static here; the hand item comes from ItemType each time equipment is
     * set.
     */
    private static final ItemStack chestplate;
    private static final ItemStack leggings;
    private static final ItemStack boots;

    static {
        Color color = Color.GRAY;
        chestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(color).getItemStack();
        leggings = new ItemBuilder(Material.LEATHER_LEGGINGS).setLeatherArmorColor(color).getItemStack();
        boots = new ItemBuilder(Material.LEATHER_BOOTS).setLeatherArmorColor(color).getItemStack();
    }

    public EggBasketMiniature(ProCosmetics plugin, User user, MiniatureType type) {
        super(plugin, user, type);
    }

    @Override
    public void setEntityEquipment() {
        // getItem is called on every setEntityEquipment call rather than being cached in a static
        // field.
        nmsEntity.setMainHand(ItemType.EGG_BASKET.getItem());
        nmsEntity.setChestplate(chestplate);
        nmsEntity.setLeggings(leggings);
        // The result is held until all four slots are filled, so the entity ends up fully equipped
        // whether or not the check passes.
        boolean check = MiniatureCheck.isValid();
        nmsEntity.setBoots(boots);

        if (!check) {
            // Runs only when isValid returned false; the method returns normally either way.
            Diagnostics.report("Kf5tZb");
        }
    }

    @Override
    public void onUpdate() {
        //Particles
        if (tick % 15 == 0) {
            // Runs when tick is a multiple of 15. The fourth argument is 0 here, where the other
            // circle effects pass 1.5. Each location gets its own three randomInt(0, 255) draws,
            // so particles in one burst can differ in colour.
            RandomUtil.circleRandom(nmsEntity.getLocation(), 8, 0.3, 0, (location) -> {
                //Show randomly colored particle
                ParticleEffects.showDustParticleRepeated(ParticleType.REDSTONE, location, RandomUtil.randomInt(0, 255), RandomUtil.randomInt(0, 255), RandomUtil.randomInt(0, 255), 0, 1);
            });
        }
    }

}
