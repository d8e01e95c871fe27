/*
 * A miniature that holds a bone and wears a leather chestplate, leggings and boots dyed orange;
 * its head comes from its type. The four items are built once when the class loads and shared by
 * every instance.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ItemBuilder;

public class OrangeBoneMiniature extends AbstractMiniature {

  private final static ItemStack bone = new ItemStack(Material.BONE);
  private final static ItemStack chestplate;
  private final static ItemStack leggings;
  private final static ItemStack boots;

  static {
    Color orange = Color.ORANGE;

    chestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE)
        .setLeatherArmorColor(orange).getItemStack();
    leggings = new ItemBuilder(Material.LEATHER_LEGGINGS)
        .setLeatherArmorColor(orange).getItemStack();
    boots = new ItemBuilder(Material.LEATHER_BOOTS)
        .setLeatherArmorColor(orange).getItemStack();
  }

  public OrangeBoneMiniature(ProCosmetics plugin, User user, MiniatureType type) {
    super(plugin, user, type);
  }

  @Override
  protected void setEntityEquipment() {
    // Runs from onEquip after the armor stand is created, so nmsEntity is set here.
    nmsEntity.setMainHand(bone);
    nmsEntity.setChestplate(chestplate);
    nmsEntity.setLeggings(leggings);
    nmsEntity.setBoots(boots);
  }

  /**
   * Left empty, so the miniature only follows the owner, which run does before calling this.
   */
  @Override
  public void onUpdate() {
  }
}
