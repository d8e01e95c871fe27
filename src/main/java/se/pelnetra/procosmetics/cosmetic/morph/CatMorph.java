/*
 * Lets a player morphed into a cat play a cat hurt sound by left-clicking. The morph, update and
 * unmorph hooks are empty, and both animations are turned off, so the click handler holds all the
 * behaviour.
 */
package se.pelnetra.procosmetics.cosmetic.morph;

import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.SoundType;

public class CatMorph extends AbstractMorph {

  public CatMorph(ProCosmetics plugin, User user, MorphType type) {
    super(plugin, user, type);
  }

  @Override
  protected void onMorph() {

  }

  @Override
  public void onUpdate() {

  }

  @Override
  protected void onUnmorph() {

  }

  @Override
  protected boolean hasAttackAnimation() {
    return false;
  }

  @Override
  protected boolean hasItemHoldAnimation() {
    return false;
  }

  @EventHandler
  public void onPlayerInteract(PlayerInteractEvent event) {
    // Events arrive for every player, so only this morph's player is handled.
    if (event.getPlayer() != player) {
      return;
    }
    if (!canPerformAbility()) {
      return;
    }

    Action action = event.getAction();

    // A left click in the air or on a block sets a cooldown of 2 and plays the sound at volume
    // 0.8; other actions do nothing.
    if (action == Action.LEFT_CLICK_AIR || action == Action.LEFT_CLICK_BLOCK) {
      addCooldown(2);

      SoundType.ENTITY_CAT_HURT.play(location, 0.8f, 1.0f);
    }
  }
}
