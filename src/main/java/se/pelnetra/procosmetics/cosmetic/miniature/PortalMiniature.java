/*
 * Gives a miniature an ender pearl in its main hand and black leather armour, and surrounds it
 * with portal particles. The items are built once in the static initializer and shared by every
 * instance. setEntityEquipment applies them, and onUpdate emits the particles at the entity's
 * location.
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

public class PortalMiniature extends AbstractMiniature {

  /**
   * Held in the main hand; it is created once for the whole class, not once per miniature.
   */
  private final static ItemStack pearl = new ItemStack(Material.ENDER_PEARL);
  private final static ItemStack chestplate;
  private final static ItemStack leggings;
  private final static ItemStack boots;

  static {
    // Black is applied to all three armour pieces.
    Color color = Color.BLACK;

    chestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE)
        .setLeatherArmorColor(color).getItemStack();
    leggings = new ItemBuilder(Material.LEATHER_LEGGINGS)
        .setLeatherArmorColor(color).getItemStack();
    boots = new ItemBuilder(Material.LEATHER_BOOTS)
        .setLeatherArmorColor(color).getItemStack();
  }

  public PortalMiniature(ProCosmetics plugin, User user,
      MiniatureType type) {
    super(plugin, user, type);
  }

  @Override
  public void setEntityEquipment() {
    nmsEntity.setMainHand(pearl);
    nmsEntity.setChestplate(chestplate);
    nmsEntity.setLeggings(leggings);
    nmsEntity.setBoots(boots);
  }

  @Override
  public void onUpdate() {
    // Runs on every call with no tick check. The box arguments 0.3, 0.5 and 0.3 are taller on the
    // middle axis than the 0.2, 0.0, 0.2 used for the lapis dust.
    ParticleEffects.showParticleAreaRepeated(ParticleType.PORTAL, nmsEntity.getLocation(),
        0.3, 0.5, 0.3, 0, 2);
  }
}
