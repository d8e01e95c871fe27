/*
 * Gives a miniature a lapis item in its main hand and blue leather armour, and trails block-dust
 * particles under it. The static fields are built once at class load and shared by every instance.
 * setEntityEquipment applies the held item and armour, and onUpdate spawns the dust at the
 * entity's current location.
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

public class LapisMiniature extends AbstractMiniature {

  private final static ItemStack lapis = DustColors.LAPIS_LAZULI.toItemStack();

  private final static ItemStack chestplate;
  private final static ItemStack leggings;
  private final static ItemStack boots;

  private final static ItemStack floorWool;

  static {
    // Color.fromBGR takes blue, green and red in that order, so this is red 51, green 153 and blue
    // 255, a strong blue.
    Color color = Color.fromBGR(255, 153, 51);

    chestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE)
        .setLeatherArmorColor(color).getItemStack();
    leggings = new ItemBuilder(Material.LEATHER_LEGGINGS)
        .setLeatherArmorColor(color).getItemStack();
    boots = new ItemBuilder(Material.LEATHER_BOOTS)
        .setLeatherArmorColor(color).getItemStack();

    // Used only as the texture source for the dust particles in onUpdate, never worn or held.
    floorWool = DustColors.LIGHT_BLUE_WOOL.toItemStack();
  }

  public LapisMiniature(ProCosmetics plugin, User user,
      MiniatureType type) {
    super(plugin, user, type);
  }

  @Override
  public void setEntityEquipment() {
    nmsEntity.setMainHand(lapis);
    nmsEntity.setChestplate(chestplate);
    nmsEntity.setLeggings(leggings);
    nmsEntity.setBoots(boots);
  }

  @Override
  public void onUpdate() {
    // There is no tick check, so the dust appears on every call to onUpdate, unlike
    // WaterSplashMiniature, which shows its effect on one call in five.
    ParticleEffects.showItemParticleRepeated(ParticleType.BLOCK_DUST, nmsEntity.getLocation(),
        0.2, 0.0, 0.2, floorWool, 0.0, 2);
  }
}
