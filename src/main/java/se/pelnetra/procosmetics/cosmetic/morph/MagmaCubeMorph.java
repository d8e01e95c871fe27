/*
 * Makes the magma cube morph leap forward when its player sneaks on the ground, enlarging the cube
 * on morph. Each update that sees both conditions sets a new velocity, plays a jump sound, shows
 * lava particles and sets fall damage protection.
 */
package se.pelnetra.procosmetics.cosmetic.morph;

import org.bukkit.entity.MagmaCube;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.ParticleType;
import se.pelnetra.procosmetics.util.SoundType;

public class MagmaCubeMorph extends AbstractMorph {

    /**
     * Added to the scaled look direction; add changes velocity, not this shared constant.
     */
    private static final Vector JUMP_BOOST = new Vector(0, 0.6, 0);

    public MagmaCubeMorph(ProCosmetics plugin, User user, MorphType morphType) {
        super(plugin, user, morphType);
    }

    @Override
    protected void onMorph() {
        MagmaCube magmaCube = (MagmaCube) nmsEntity.getEntity();
        magmaCube.setSize(3);
    }

    @Override
    public void onUpdate() {

        // Requiring ground contact stops a held sneak from relaunching the player in mid-air.
        if (player.isSneaking() && player.isOnGround()) {
            Vector velocity = location.getDirection().multiply(0.8).add(JUMP_BOOST);

            // A steep downward look yields too little lift: looking straight down gives 0 - 0.8 +
            // 0.6 = -0.2, raised to 0.5, while looking level gives (0.8, 0.6, 0).
            if (velocity.getY() < 0.5) {
                velocity.setY(0.5);
            }

            player.setVelocity(velocity);

            SoundType.ENTITY_MAGMA_CUBE_JUMP.play(location, 0.8F, 1);
            ParticleEffects.showParticleAreaRepeated(ParticleType.LAVA, location, 1, 0.8, 1, 0, 12);

            User user = plugin.getUserManager().getUser(player);

            if (user != null) {
                user.setFallDamageProtection(5);
            }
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
}
