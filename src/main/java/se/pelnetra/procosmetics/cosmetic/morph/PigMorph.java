/*
 * Every fifth update, pushes the morphed player and nearby players apart with a pig sound. A left
 * click also plays the same sound when the ability is ready.
 */
package se.pelnetra.procosmetics.cosmetic.morph;

import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.RandomUtil;
import se.pelnetra.procosmetics.util.SoundType;

public class PigMorph extends AbstractMorph {

    /**
     * Wraps at 360, a multiple of 5, so the every-fifth-update rhythm continues across the reset.
     */
    private int ticks;

    public PigMorph(ProCosmetics plugin, User user, MorphType type) {
        super(plugin, user, type);
    }

    @Override
    protected void onMorph() {

    }

    @Override
    public void onUpdate() {
        // At a slower rate, check for players that will be pushed
        if (ticks % 5 == 0) {
            // Runs on updates where ticks is 0, 5, 10 and so on. Each player found within 2.5
            // blocks is knocked away from this morph's location, and the morphed player is knocked
            // away from that target, so both separate.
            RandomUtil.forEachNearbyPlayer(player, location, 2.5D, (target) -> {
                RandomUtil.knockback(target, this.location, 0.5d, 0.4d);
                // This local shadows the location field, which is why the first knockback names
                // this.location.
                Location location = target.getLocation();
                RandomUtil.knockback(player, location, 0.5d, 0.4d);

                SoundType.ENTITY_PIG_AMBIENT.play(location, 0.8F, 1.0F);
            });
        }

        ticks++;

        if (ticks >= 360) {
            ticks = 0;
        }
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
    public void onInteractSound(PlayerInteractEvent event) {
        if (event.getPlayer() == player) {
            if (canPerformAbility()) {
                if (event.getAction() == Action.LEFT_CLICK_AIR
                        || event.getAction() == Action.LEFT_CLICK_BLOCK) {
                    // The cooldown limits how often repeated clicks can replay the sound.
                    addCooldown(2);
                    SoundType.ENTITY_PIG_AMBIENT.play(location, 0.8F, 1.0F);
                }
            }
        }
    }
}
