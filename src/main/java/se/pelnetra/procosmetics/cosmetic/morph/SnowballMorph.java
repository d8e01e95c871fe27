/*
 * Lets a player morphed into a snowball throw snowballs that knock other players back without
 * harming them. Only one thrown snowball is tracked at a time. onPlayerInteract launches it,
 * onEntityDamage turns a hit on a player into knockback and cancels the damage, and
 * onProjectileHit clears the reference so that another throw can follow. onUnmorph removes a
 * snowball that is still in flight.
 */
package se.pelnetra.procosmetics.cosmetic.morph;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.RandomUtil;
import se.pelnetra.procosmetics.util.SoundType;

public class SnowballMorph extends AbstractMorph {

  /**
   * A non-null value blocks new throws; it is cleared on a player hit, one tick after any impact,
   * or on unmorph.
   */
  private Snowball snowball;

  public SnowballMorph(ProCosmetics plugin, User user, MorphType type) {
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
    // A snowball still in flight is removed, so it cannot cause knockback after the morph ends.
    if (snowball != null) {
      snowball.remove();
      snowball = null;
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
  public void onPlayerInteract(PlayerInteractEvent event) {
    if (event.getPlayer() != player) {
      return;
    }
    // Only left clicks in the air throw; clicking a block does not.
    if (event.getAction() != Action.LEFT_CLICK_AIR) {
      return;
    }
    if (snowball != null) {
      return;
    }
    if (!canPerformAbility()) {
      return;
    }

    // The projectile is stored before the cooldown is set, so the snowball != null check stops a
    // second throw at once.
    snowball = player.launchProjectile(Snowball.class);

    addCooldown(3);

    SoundType.ENTITY_CHICKEN_EGG.play(location, 1.0f, 1.0f);
  }

  @EventHandler
  public void onEntityDamage(EntityDamageByEntityEvent event) {
    // Only player targets get knockback and have the damage cancelled; other entities hit by the
    // snowball are left to normal handling.
    if (event.getEntity() instanceof Player) {
      if (event.getDamager() == snowball) {
        Player target = (Player) event.getEntity();
        // The location is read before the reference is cleared below, and it serves as the
        // knockback origin and the point for the sound.
        Location snowballLocation = snowball.getLocation();

        // The knockback pushes the target away from the snowball's position with the values 0.8
        // and 0.6.
        RandomUtil.knockback(target, snowballLocation, 0.8, 0.6);

        ParticleEffects.playStepSound(snowballLocation, new ItemStack(Material.SNOW_BLOCK));

        event.setCancelled(true);
        // Clearing the reference here allows the next throw right after a player hit, without
        // waiting for the delayed task.
        snowball = null;
      }
    }
  }

  @EventHandler
  public void onProjectileHit(ProjectileHitEvent event) {
    if (event.getEntity() == snowball) {
      // A player hit gets its damage event after this one, so the snowball is let go a tick later
      plugin.getServer().getScheduler().runTaskLater(plugin, () -> snowball = null, 1L);
    }
  }
}
