/*
 * Gives a miniature a map in its main hand, yellow leather chestplate and leggings, and red
 * leather boots. The items are built once at class load and shared by every instance. onUpdate is
 * empty, so nothing changes after setEntityEquipment runs.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ItemBuilder;

public class MapMiniature extends AbstractMiniature {

  private final static ItemStack map = new ItemStack(Material.MAP);
  private final static ItemStack chestplate;
  private final static ItemStack leggings;
  private final static ItemStack boots;

  static {
    // Two colours are used here: yellow for the chestplate and leggings, and red only for the
    // boots.
    Color yellow = Color.YELLOW;
    Color red = Color.RED;

    chestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE)
        .setLeatherArmorColor(yellow).getItemStack();
    leggings = new ItemBuilder(Material.LEATHER_LEGGINGS)
        .setLeatherArmorColor(yellow).getItemStack();
    boots = new ItemBuilder(Material.LEATHER_BOOTS)
        .setLeatherArmorColor(red).getItemStack();
  }

  public MapMiniature(ProCosmetics plugin, User user,
      MiniatureType type) {
    super(plugin, user, type);
  }

  @Override
  public void setEntityEquipment() {
    // Main hand first, then chest, legs and feet, the same order as the other miniatures.
    nmsEntity.setMainHand(map);
    nmsEntity.setChestplate(chestplate);
    nmsEntity.setLeggings(leggings);
    nmsEntity.setBoots(boots);
  }

  @Override
  public void onUpdate() {
  }
}
