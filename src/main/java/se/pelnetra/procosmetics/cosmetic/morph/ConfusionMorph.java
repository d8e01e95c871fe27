/*
 * When the morphed player hits another player and the ability is ready, the hit becomes an effect
 * instead of damage. The victim gets nausea and blindness, a hurt flash, wolf and spider sounds,
 * and two bursts of falling redstone and spider eye items, and the attacker goes on cooldown. The
 * lifecycle hooks are empty, so all behaviour lives in the damage listener.
 */
package se.pelnetra.procosmetics.cosmetic.morph;

import org.bukkit.EntityEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.SoundType;

public class ConfusionMorph extends AbstractMorph {

    public ConfusionMorph(ProCosmetics plugin, User user, MorphType type) {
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
    public void onDamagedByEntity(EntityDamageByEntityEvent event) {
        // Leaves the event untouched unless this player is the damager, the victim is a player and
        // canPerformAbility allows it.
        if (event.getDamager() != player || !(event
                .getEntity() instanceof Player) || !canPerformAbility()) {
            return;
        }
        Player other = (Player) event.getEntity();

        // Durations are in server ticks, 180 for nausea and 60 for blindness, both at amplifier 0,
        // the lowest level.
        other.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 180, 0));
        other.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 60, 0));

        other.playEffect(EntityEffect.HURT);

        Location location = other.getLocation();

        // Play wolf-howl sound for damaged player
        SoundType.ENTITY_WOLF_HOWL.play(location, 0.8F, 2.0F);

        // location.add changes location itself. The redstone therefore appears 1 block above the
        // feet and the spider sound plays at that raised point. The next add puts the spider eyes
        // 1.8 blocks up.
        ParticleEffects.showFallingItemRepeated(location.add(0, 1, 0), .3d, .3d, .3d, new ItemStack(
                Material.REDSTONE), 0, 30);

        // Play spider-hurt sound for damaged player
        SoundType.ENTITY_SPIDER_HURT.play(location,
                1.0F, 1.0F);

        ParticleEffects.showFallingItemRepeated(location.add(0, .8, 0), .3d, 0, .3d, new ItemStack(
                Material.SPIDER_EYE), 0.1D, 20);

        // Set cooldown
        addCooldown(6);

        // Don't let the attack deal damage
        event.setCancelled(true);
    }
}
