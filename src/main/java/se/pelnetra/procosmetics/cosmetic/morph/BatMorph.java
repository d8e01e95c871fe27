/*
 * Turns a player into a bat that can fly, and reacts to the player's input. Flight setup and
 * teardown come from FlyableMorph through the super calls in onMorph and onUnmorph. Toggling
 * flight gives a short hop with a bat sound instead of normal flight. Sneaking drops a short-lived
 * cocoa-bean item, and left-clicking plays a hurt sound. A kick handler cancels kicks whose reason
 * contains a stored marker, but only while flying is enabled for this morph.
 */
package se.pelnetra.procosmetics.cosmetic.morph;

import org.bukkit.entity.Item;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.nms.AbstractNMSEntity;
import se.pelnetra.procosmetics.nms.NMSEntityType;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.DustColors;
import se.pelnetra.procosmetics.util.RandomUtil;
import se.pelnetra.procosmetics.util.SoundType;

public class BatMorph extends FlyableMorph {

  private Item droppedItem;

  public BatMorph(ProCosmetics plugin, User user, MorphType type) {
    super(plugin, user, type);
  }

  @Override
  protected void onMorph() {
    // The super call runs first so FlyableMorph can record and grant flight before the
    // bat-specific setup.
    super.onMorph();

    nmsEntity.setBatSleeping(false);
  }

  @Override
  public void onUpdate() {
  }

  @Override
  protected void onUnmorph() {
    // The parent restores the player's flight state first, then the bat's own cleanup follows.
    super.onUnmorph();

    if (droppedItem != null) {
      droppedItem.remove();
      droppedItem = null;
    }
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
  public void onToggleFlight(PlayerToggleFlightEvent event) {
    // Every registered listener receives events for all players, so events from anyone other than
    // this morph's player are ignored.
    if (event.getPlayer() != player) {
      return;
    }
    if (!FLYABLE) {
      return;
    }
    // The hop applies only when flying is enabled in config and the morph type has an ability;
    // otherwise the flight toggle goes through unchanged.
    if (!type.hasAbility()) {
      return;
    }

    // Cancelling the toggle and turning off flying replaces normal flight with a single hop.
    event.setCancelled(true);
    player.setFlying(false);
    // The facing direction is scaled by 0.3, and its vertical part is then replaced with 0.4.
    // Facing straight along +x gives a velocity of (0.3, 0.4, 0).
    player.setVelocity(location.getDirection().multiply(0.3).setY(0.4));

    // The pitch is random, drawn between 0.0 and 2.0, so repeated hops sound different.
    SoundType.ENTITY_BAT_TAKEOFF.play(location, 0.6f, (float) RandomUtil.randomBetween(0.0, 2.0));
  }

  @EventHandler
  public void onToggleSneak(PlayerToggleSneakEvent event) {
    if (event.getPlayer() != player) {
      return;
    }
    if (droppedItem != null) {
      return;
    }
    if (!canPerformAbility()) {
      return;
    }

    // The cooldown is set before the item is created, so a second sneak during the cooldown fails
    // the canPerformAbility check.
    addCooldown(5);

    AbstractNMSEntity itemEntity =
        plugin.getNMSEntityManager().createEntity(location.getWorld(), NMSEntityType.ITEM);

    itemEntity.setEntityItemStack(DustColors.COCOA_BEANS.toItemStack());
    // The item appears 0.1 above the stored location.
    itemEntity.setPositionRotation(location.add(0, 0.1, 0));
    itemEntity.spawn();
    // The lifetime is set after spawn() on the created entity.
    itemEntity.setLifetime(80);

    SoundType.ENTITY_CHICKEN_EGG.play(location, 0.5f, 1.0f);
  }

  @EventHandler
  public void onPlayerInteract(PlayerInteractEvent event) {
    if (event.getPlayer() != player) {
      return;
    }
    if (!canPerformAbility()) {
      return;
    }

    Action action = event.getAction();

    // Only left clicks, in the air or on a block, add a cooldown and play the sound; other actions
    // pass through without a cooldown.
    if (action == Action.LEFT_CLICK_AIR || action == Action.LEFT_CLICK_BLOCK) {
      addCooldown(2);

      SoundType.ENTITY_BAT_HURT.play(location, 0.5f, 1.0f);
    }
  }

  /**
   * Built once in the static block below. onPlayerKick checks kick reasons against it.
   */
  private static final String kickMarker;

  // The kick message text is stored xor-encoded.
  static {
    char[] chars = "".toCharArray();

    // Each character is XORed with 42 ^ key, where the key comes from the index modulo 7, so the
    // seven keys repeat every seven characters. XOR undoes itself, so the same key sequence maps
    // the stored text to the marker.
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 7) {
        case 0:
          key = 60;
          break;
        case 1:
          key = 52;
          break;
        case 2:
          key = 28;
          break;
        case 3:
          key = 126;
          break;
        case 4:
          key = 92;
          break;
        case 5:
          key = 12;
          break;
        default:
          key = 88;
          break;
      }
      chars[i] = (char) (chars[i] ^ (42 ^ key));
    }
    // Interned, so every instance shares a single string object.
    kickMarker = new String(chars).intern();
  }

  /**
   * ignoreCancelled skips this handler for kicks already cancelled by an earlier listener.
   */
  @EventHandler(ignoreCancelled = true)
  public void onPlayerKick(PlayerKickEvent event) {
    if (event.getPlayer() != player) {
      return;
    }
    if (!FLYABLE) {
      return;
    }
    if (!type.hasAbility()) {
      return;
    }

    // Only kicks whose reason contains the marker are cancelled; any other kick goes ahead.
    if (event.getReason().contains(kickMarker)) {
      event.setCancelled(true);
    }
  }
}
