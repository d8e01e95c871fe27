/*
 * A size-3 slime morph with two features. Sneaking on the ground launches the player forward and
 * upward with a sound and slime particles on each update. A left click into the air, with no block
 * already out and the ability ready, throws a slime falling block. While it is valid, each update
 * looks for the nearest player within 1.5 blocks, and if that is not the morphed player, knocks
 * them back, gives fall protection and removes the block. The block is also removed through
 * removeSlimeBlock when it tries to land, after 75 ticks, or on unmorph.
 */
package se.pelnetra.procosmetics.cosmetic.morph;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.ParticleType;
import se.pelnetra.procosmetics.util.RandomUtil;
import se.pelnetra.procosmetics.util.SoundType;

public class SlimeMorph extends AbstractMorph {

    /**
     * At most one thrown block per morph; null means none is out and a new one may be launched.
     */
    private FallingBlock fallingBlock;

    public SlimeMorph(ProCosmetics plugin, User user, MorphType type) {
        super(plugin, user, type);
    }

    @Override
    protected void onMorph() {
        nmsEntity.setSlimeSize(3);
    }

    @Override
    public void onUpdate() {
        // if we need to do a jump
        if (player.isSneaking() && player.isOnGround()) {
            // Player should jump toward look direction
            location.setPitch(0);
            // Pitch was set to 0 on the shared location just above, so the direction is
            // horizontal. The velocity is 0.8 along the look plus 0.6 upward.
            player.setVelocity(location.getDirection().multiply(0.8D).add(new Vector(0, 0.6D, 0)));

            // Play jump sound
            SoundType.ENTITY_SLIME_JUMP.play(location, 0.8F,
                    1.0F);

            ParticleEffects.showParticleAreaRepeated(ParticleType.SLIME, location, 1.5d, 0.5d, 1.5d, 0.0d, 30);
        }

        if (fallingBlock != null && fallingBlock.isValid()) {
            Location blockLocation = fallingBlock.getLocation();
            // The local player shadows the field; the check below still excludes the morphed
            // player if it is the nearest.
            Player player = RandomUtil.getNearestPlayer(this.player, blockLocation, 1.5D);

            if (player != null && player != this.player) {
                // Move away in direction
                RandomUtil.knockback(player, location, 0.4d, 0.3d);

                // Disable fall damage
                User user = plugin.getUserManager().getUser(player);

                if (user != null) {
                    user.setFallDamageProtection(3);
                }

                // Play slime gel hit effect
                SoundType.ENTITY_SLIME_ATTACK.play(blockLocation, 1.0F,
                        1.0F);
                removeSlimeBlock();
            }
        }
    }

    @Override
    protected void onUnmorph() {
        // Guarded because removeSlimeBlock reads fallingBlock without its own null check.
        if (fallingBlock != null) {
            removeSlimeBlock();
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
    public void launchSlimeBlock(PlayerInteractEvent event) {
        if (event.getPlayer() == player) {
            if (event.getAction() == Action.LEFT_CLICK_AIR) {
                if (fallingBlock == null && canPerformAbility()) {
                    addCooldown(6);
                    fallingBlock = player.getWorld().spawnFallingBlock(location, Material.SLIME_BLOCK, (byte) 0);
                    fallingBlock.setDropItem(false);
                    fallingBlock.setHurtEntities(false);

                    // location.add raises the shared location by 0.3 in place before its direction
                    // is read. The throw is the look direction times 1.3 plus 0.5 upward.
                    fallingBlock.setVelocity(location.add(0, 0.3, 0).getDirection().multiply(1.3D).add(new Vector(0, 0.5D, 0)));

                    // After 75 ticks clear the slime block if it's still there
                    plugin.getServer().getScheduler()
                            .runTaskLater(plugin, () -> {
                                // By then the field may already be null, because the block hit a
                                // player or tried to land.
                                if (fallingBlock != null) {
                                    removeSlimeBlock();
                                }
                            }, 75L);
                }
            }
        }
    }

    @EventHandler
    public void onBlockChange(EntityChangeBlockEvent event) {
        // Fires when the falling block tries to turn into a placed block; cancelling keeps the
        // slime block from being placed in the world.
        if (event.getEntity() == fallingBlock) {
            removeSlimeBlock();
            event.setCancelled(true);
        }
    }

    /**
     * Callers must ensure fallingBlock is non-null. The landing sound plays at the block's
     * location before it is removed, and nulling the field reopens launching.
     */
    private void removeSlimeBlock() {
        ParticleEffects.playFallingBlockSound(fallingBlock.getLocation(), fallingBlock);
        fallingBlock.remove();
        fallingBlock = null;
    }
}
