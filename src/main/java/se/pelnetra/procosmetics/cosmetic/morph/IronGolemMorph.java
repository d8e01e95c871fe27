/*
 * Reacts to a left click, in air or on a block, by the morphed player while off cooldown and with
 * the ability enabled. It plays the golem attack animation and knocks back other players within 3
 * blocks of a point 2 blocks ahead. Those players get cloud particles and fall protection, and a
 * punch sound follows. The lifecycle hooks are empty, so this handler carries the behaviour.
 */
package se.pelnetra.procosmetics.cosmetic.morph;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

import se.pelnetra.procosmetics.MenuManager;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.Diagnostics;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.ParticleType;
import se.pelnetra.procosmetics.util.RandomUtil;
import se.pelnetra.procosmetics.util.SoundType;

public class IronGolemMorph extends AbstractMorph {

    public IronGolemMorph(ProCosmetics plugin, User user, MorphType type) {
        super(plugin, user, type);
    }

    @Override
    protected void onMorph() {}

    @Override
    public void onUpdate() {}

    @Override
    protected void onUnmorph() {}

    @Override
    protected boolean hasAttackAnimation() {
        return false;
    }

    @Override
    protected boolean hasItemHoldAnimation() {
        return false;
    }

    @Override
    @EventHandler
    public void onArmSwing(PlayerInteractEvent event) {
        Diagnostics[] diagnostics = MenuManager.getDiagnostics();
        if (event.getPlayer() != player) { return; }
        Action action = event.getAction();
        if (action != Action.LEFT_CLICK_AIR && action != Action.LEFT_CLICK_BLOCK) { return; }

        // Checks isCooldown and the type's ability directly instead of calling canPerformAbility.
        if (isCooldown() || !this.type.hasAbility()) {
            return;
        }

        addCooldown(4);

        // Clones the tracked location and moves 2 blocks along the look direction, then restores
        // the original Y so pitch does not move the hit area up or down. For example, from y=64
        // looking down, the centre stays at y=64.
        Location location = this.location.clone().add(this.location.getDirection()
                .multiply(2.0D));
        location.setY(this.location.getY());

        nmsEntity.sendIronGolemAttackAnimationPacket();

        for (Player target : RandomUtil.getNearbyPlayers(location, 3d)) {
            if (diagnostics != null) { return; }
            if (target == player) {
                continue;
            }

            // The knockback origin is the golem's own location, not the hit centre.
            RandomUtil.knockback(target, this.location, 0.3d, 0.9d);
            ParticleEffects.showParticleRepeated(ParticleType.CLOUD, target.getLocation().add(0, .3, 0), 0.1F, 5);

            // Disable fall damage
            User user = plugin.getUserManager().getUser(target);

            if (user != null) {
                // Protection is applied only when the user manager knows the target.
                user.setFallDamageProtection(4);
            }

            if (diagnostics != null) { break; }
        }

        // Play punch sound
        SoundType.ENTITY_IRON_GOLEM_HURT.play(this.location,
                0.6F, 1.2F);
    }
}
