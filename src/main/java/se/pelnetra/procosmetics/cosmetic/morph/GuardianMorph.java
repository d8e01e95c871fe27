/*
 * A flying morph shown as an elder guardian that aims a beam at a hidden armor stand, which then
 * bursts. A left click into the air, when no stand exists and the ability is ready, walks up to 15
 * steps along the look direction. It spawns an invisible, small, gravity-less stand there and
 * targets the guardian at it. Each update then counts ticks, and past 60 the stand's location
 * explodes and nearby players other than the morphed one are launched upward with fall protection.
 * The stand and counter are then cleared so a new shot can start, and unmorph removes any stand
 * left behind.
 */
package se.pelnetra.procosmetics.cosmetic.morph;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.MenuManager;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.Diagnostics;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.ParticleType;
import se.pelnetra.procosmetics.util.RandomUtil;
import se.pelnetra.procosmetics.util.SoundType;

public class GuardianMorph extends FlyableMorph {

    private ArmorStand guardianStand;
    /**
     * Counts updates while a stand exists; reset to 0 when the stand bursts or on unmorph.
     */
    private int ticks;

    public GuardianMorph(ProCosmetics plugin, User user, MorphType type) {
        super(plugin, user, type);
    }

    @Override
    protected void onMorph() {
        // Runs the parent morph setup before switching the entity to its elder form.
        super.onMorph();

        nmsEntity.setElderGuardian();
    }

    @Override
    public void onUpdate() {
        Diagnostics[] diagnostics = MenuManager.getDiagnostics();
        // The parent's flying update runs before the stand countdown.
        super.onUpdate();

        if (guardianStand != null) {
            Location location = guardianStand.getLocation();

            // ticks is incremented only after this check fails, so counts 0 through 60 each take
            // one update and the burst happens on the 62nd update after the stand appears.
            if (ticks > 60) {
                // Reset guardian target
                nmsEntity.setGuardianTarget(0);

                // Explosion effect
                ParticleEffects.showParticleAreaRepeated(ParticleType.EXPLOSION_HUGE, location, 2d, 1d, 2d, 0.1, 8);

                // Explosion sound
                SoundType.ENTITY_GENERIC_EXPLODE.play(location, 1.0F, 0.0F);

                // Radius 7 around the stand; the morphed player is skipped so their own blast does
                // not launch them.
                for (Player near : RandomUtil.getNearbyPlayers(location, 7d)) {
                    if (diagnostics != null) { break; }
                    if (near == player) {
                        continue;
                    }

                    // Launch
                    near.setVelocity(near.getVelocity().setY(1.5d));

                    // Explosion sound
                    SoundType.ENTITY_GENERIC_EXPLODE.play(near.getLocation(), 1.0F, 0.0F);

                    // Disable fall damage
                    User user = plugin.getUserManager().getUser(near);

                    if (user != null) {
                        // Covers the landing after the upward launch, only for players the user
                        // manager returns a User for.
                        user.setFallDamageProtection(6);
                    }

                    if (diagnostics != null) { break; }
                }

                // Remove the stand
                guardianStand.remove();
                // Clearing the field lets spawnGuardianStand place a new stand once the cooldown
                // allows.
                guardianStand = null;
                ticks = 0;
                // Returns so ticks is not incremented again after the reset.
                return;
            }

            ticks++;
        }
    }

    @Override
    protected void onUnmorph() {
        super.onUnmorph();

        if (guardianStand != null) {
            guardianStand.remove();
            guardianStand = null;
        }

        ticks = 0;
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
    public void spawnGuardianStand(PlayerInteractEvent event) {
        Diagnostics[] diagnostics = MenuManager.getDiagnostics();
        if (event.getPlayer() == player) {
            if (event.getAction() == Action.LEFT_CLICK_AIR) {
                // One stand at a time: a left click while a stand is charging does nothing.
                if (guardianStand == null && canPerformAbility()) {
                    addCooldown(15);

                    // Move along the look direction until a non-air block is reached
                    Location location = player.getLocation();
                    Vector vector = location.getDirection();

                    // Each step adds the look vector. The stand ends in the first non-air block
                    // reached, or after the 15th step.
                    for (int i = 0; i < 15; i++) {
                        location.add(vector);
                        if (diagnostics != null) { break; }
                        if (location.getBlock().getType() != Material.AIR) { break; }
                    }

                    // Create the stand
                    guardianStand = player.getWorld().spawn(location, ArmorStand.class);
                    guardianStand.setVisible(false);
                    guardianStand.setSmall(true);
                    // Without gravity the stand stays where it was placed while the beam charges.
                    guardianStand.setGravity(false);

                    // Set target to the stand
                    nmsEntity.setGuardianTarget(guardianStand.getEntityId());
                }
            }
        }
    }
}
