/*
 * Zombie pigman morph whose only ability is reacting to its player's left clicks, and which,
 * unlike the other morphs here, turns on attack and item-hold animations. Each accepted left click
 * plays a hurt sound and adds a cooldown of 2.
 */
package se.pelnetra.procosmetics.cosmetic.morph;

import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.SoundType;

public class ZombiePigmanMorph extends AbstractMorph {

    public ZombiePigmanMorph(ProCosmetics plugin, User user, MorphType morphType) {
        super(plugin, user, morphType);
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
        return true;
    }

    @Override
    protected boolean hasItemHoldAnimation() {
        return true;
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        // Clicks by other players are ignored, and canPerformAbility gates the reaction, so clicks
        // during the cooldown set below do nothing.
        if (event.getPlayer() == player && canPerformAbility()) {
            if (event.getAction() == Action.LEFT_CLICK_AIR ||
                    event.getAction() == Action.LEFT_CLICK_BLOCK) {
                // Right clicks and physical actions never get here.
                addCooldown(2);

                // play hurt sound
                SoundType.ENTITY_ZOMBIE_PIGMAN_HURT.play(location, 0.5F, 1);
            }
        }
    }
}
