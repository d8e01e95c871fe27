/*
 * Dresses a miniature in pale blue leather chestplate, leggings and boots, with nothing held and
 * no per-update effect. The armour is built once in the static initializer and shared by every
 * instance.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ItemBuilder;

public class LightBlueArmorMiniature extends AbstractMiniature {

  private final static ItemStack chestplate;
  private final static ItemStack leggings;
  private final static ItemStack boots;

  static {
    // Red 180, green 200 and blue 230 give a pale blue; WaterSplashMiniature builds its armour
    // from the same three values.
    Color color = Color.fromRGB(180, 200, 230);

    chestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE)
        .setLeatherArmorColor(color).getItemStack();
    leggings = new ItemBuilder(Material.LEATHER_LEGGINGS)
        .setLeatherArmorColor(color).getItemStack();
    boots = new ItemBuilder(Material.LEATHER_BOOTS)
        .setLeatherArmorColor(color).getItemStack();
  }

  public LightBlueArmorMiniature(ProCosmetics plugin, User user,
      MiniatureType type) {
    super(plugin, user, type);
  }

  /**
   * Only the three armour slots are filled; unlike most miniatures here, no main-hand item is set.
   */
  @Override
  public void setEntityEquipment() {
    nmsEntity.setChestplate(chestplate);
    nmsEntity.setLeggings(leggings);
    nmsEntity.setBoots(boots);
  }

  @Override
  public void onUpdate() {
  }
}
