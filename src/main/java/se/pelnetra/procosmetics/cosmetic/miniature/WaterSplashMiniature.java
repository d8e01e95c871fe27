/*
 * Gives a miniature a tropical-fish item in its main hand and pale blue leather armour, and shows
 * water splash particles every fifth tick. The items are built once at class load and shared by
 * every instance. onUpdate reads the inherited tick counter to limit how often the particles
 * appear.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.DustColors;
import se.pelnetra.procosmetics.util.ItemBuilder;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.ParticleType;

public class WaterSplashMiniature extends AbstractMiniature {

  private final static ItemStack fish = DustColors.TROPICAL_FISH.toItemStack();
  private final static ItemStack chestplate;
  private final static ItemStack leggings;
  private final static ItemStack boots;

  static {
    // The same red 180, green 200, blue 230 as LightBlueArmorMiniature, so the two outfits look
    // identical.
    Color color = Color.fromRGB(180, 200, 230);

    chestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE)
        .setLeatherArmorColor(color).getItemStack();
    leggings = new ItemBuilder(Material.LEATHER_LEGGINGS)
        .setLeatherArmorColor(color).getItemStack();
    boots = new ItemBuilder(Material.LEATHER_BOOTS)
        .setLeatherArmorColor(color).getItemStack();
  }

  public WaterSplashMiniature(ProCosmetics plugin, User user,
      MiniatureType type) {
    super(plugin, user, type);
  }

  @Override
  public void setEntityEquipment() {
    nmsEntity.setMainHand(fish);
    nmsEntity.setChestplate(chestplate);
    nmsEntity.setLeggings(leggings);
    nmsEntity.setBoots(boots);
  }

  @Override
  public void onUpdate() {
    // Passes only when tick is a multiple of 5, for example 0, 5 or 10. For tick 7, 7 % 5 = 2, so
    // nothing is shown on that call.
    if (tick % 5 == 0) {
      ParticleEffects.showParticleAreaRepeated(ParticleType.WATER_SPLASH, nmsEntity.getLocation(),
          0.1, 1.0, 0.1, 0, 3);
    }
  }

}
