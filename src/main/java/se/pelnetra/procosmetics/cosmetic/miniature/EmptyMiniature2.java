/*
 * Declares a miniature that puts no equipment on its entity and has no per-update effect.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;

/**
 * The {@link EmptyMiniature2} shows no equipment. <br>
 */
public class EmptyMiniature2 extends AbstractMiniature {

  public EmptyMiniature2(ProCosmetics plugin, User user,
      MiniatureType type) {
    super(plugin, user, type);
  }

  /**
   * Sets nothing, so this class gives the entity no item or armour.
   */
  @Override
  public void setEntityEquipment() {
  }

  @Override
  public void onUpdate() {
  }
}
