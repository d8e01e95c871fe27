/*
 * Throws a tripwire hook item from the player's eyes that acts as a projectile. Each update shows
 * a crit particle and a sound at the hook, removes it once it is on the ground, and otherwise
 * checks for another player within 1.5 blocks. A hit player plays the hurt effect, is pushed away
 * from the thrower and gets fall damage protection, the thrower hears an orb sound, and the hook
 * is removed. A gadget has at most one hook, since a new throw removes the old one.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import org.bukkit.EntityEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.EntityUtils;
import se.pelnetra.procosmetics.util.ParticleType;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.RandomUtil;
import se.pelnetra.procosmetics.util.SoundType;

public class TripwireHookGadget extends AbstractGadget {

    private Item tripwireHook;

    public TripwireHookGadget(ProCosmetics plugin, User user, GadgetType type) {
        super(plugin, user, type);
    }

    @Override
    protected void onInteract(PlayerInteractEvent event) {
        if (this.tripwireHook != null)
            this.tripwireHook.remove();

        Location location = this.player.getEyeLocation();

        this.tripwireHook = this.player.getWorld().dropItem(location, new ItemStack(Material.TRIPWIRE_HOOK));
        // 999999 ticks is about 13.9 hours at 20 ticks per second, so the hook can't be picked up
        // while in flight.
        this.tripwireHook.setPickupDelay(999999);
        this.tripwireHook.setVelocity(location.getDirection().multiply(1.5));

        EntityUtils.markEntity(this.tripwireHook);
    }

    @Override
    public void onUpdate() {
        // isValid is false once the item has been removed or despawned, which ends the effects.
        if (this.tripwireHook == null || !this.tripwireHook.isValid())
            return;

        Location location = this.tripwireHook.getLocation();
        
        ParticleEffects.showParticle(ParticleType.CRIT, location);
        SoundType.ITEM_FLINTANDSTEEL_USE.play(location, 0.5F, 0.8F);

        if (this.tripwireHook.isOnGround()) {
            this.tripwireHook.remove();
            this.tripwireHook = null;
            return;
        }

        Player target = RandomUtil.getNearestPlayer(this.player, location, 1.5);
        // The owner is excluded, since the nearest player may be the thrower.
        if (target != null && target != this.player) {
            target.playEffect(EntityEffect.HURT);

            RandomUtil.pushAway(target, this.player.getLocation(), 3.0, 1.2);

            SoundType.ENTITY_EXPERIENCE_ORB_PICKUP.play(this.player, 1.0F, 1.0F);

            User targetUser = this.plugin.getUserManager().getUser(target);

            if (targetUser != null)
                targetUser.setFallDamageProtection(8);

            this.tripwireHook.remove();
            this.tripwireHook = null;
        }
    }

    @Override
    protected void onGadgetUnequip() {
        if (this.tripwireHook != null) {
            this.tripwireHook.remove();
            this.tripwireHook = null;
        }
    }

    @Override
    protected boolean isEnoughSpace() {
        return true;
    }

    @Override
    public boolean unequipOnTeleport() {
        return false;
    }
}
