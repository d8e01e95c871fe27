/*
 * Declares a miniature that equips nothing and does nothing on update.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;

/**
 * The {@link PlainMiniature} shows no equipment.
 * <br>
 */
public class PlainMiniature extends AbstractMiniature {

  public PlainMiniature(ProCosmetics plugin, User user, MiniatureType type) {
    super(plugin, user, type);
  }

  /**
   * Declared protected, where the other miniatures make it public; either is legal, since an
   * override may keep or widen access.
   */
  @Override
  protected void setEntityEquipment() {
  }

  @Override
  public void onUpdate() {
  }
}
