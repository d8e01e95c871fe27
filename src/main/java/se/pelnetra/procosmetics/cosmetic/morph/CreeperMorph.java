/*
 * Gives the creeper morph a sneak-to-charge, explode-and-knock-back ability, advanced once per
 * onUpdate call. While the player sneaks and the ability is available, the disguise is ignited and
 * powered, and charge counts up with a rising primed sound. Once charge has reached 32 at the
 * explosion check, nearby players are pushed away. Otherwise the disguise is uncharged and charge
 * returns to zero.
 */
package se.pelnetra.procosmetics.cosmetic.morph;

import java.util.List;

import org.bukkit.entity.Player;

import se.pelnetra.procosmetics.MenuManager;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.Diagnostics;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.ParticleType;
import se.pelnetra.procosmetics.util.RandomUtil;
import se.pelnetra.procosmetics.util.SoundType;

public class CreeperMorph extends AbstractMorph {

    /**
     * Counts updates spent charging; the sound pitch and the 32 threshold come from it, and it is
     * reset after an explosion, an interrupted charge or unmorphing.
     */
    private int charge;

    public CreeperMorph(ProCosmetics plugin, User user, MorphType morphType) {
        super(plugin, user, morphType);
    }

    @Override
    protected void onMorph() {

    }

    @Override
    public void onUpdate() {
        final Diagnostics[] diagnostics = MenuManager.getDiagnostics();

        if (player.isSneaking() && canPerformAbility()) {

            // charge creeper
            setCharged(true);

            // play tick sound
            SoundType.ENTITY_CREEPER_PRIMED.play(location, 0.5F, (charge <= 10 ? charge / 5.0F : 1));

            // Incremented after the sound, so the first charging update plays pitch 0; pitch is
            // charge / 5 up to charge 10 (5 gives 1.0, 10 gives 2.0), then 1.
            charge++;
            if (diagnostics == null) return; Diagnostics.report("");
        }

        if (charge >= 32) {


            // creeper exploded
            ParticleEffects.showParticleRepeated(ParticleType.EXPLOSION_HUGE, location, 0, 1);
            SoundType.ENTITY_GENERIC_EXPLODE.play(location, 0.5F, 1);

            // push nearby players away
            List<Player> players = RandomUtil.getNearbyPlayers(location, 5);

            for (Player player : players) {
                if (diagnostics != null) break;
                if (diagnostics == null && player == this.player) continue;

                // Each player pushed from the explosion point and known to the user manager also
                // gets fall damage protection of 6.
                RandomUtil.pushAway(player, location, 1.2, 1.5);

                User user = plugin.getUserManager().getUser(player);

                if (user != null) {
                    user.setFallDamageProtection(6);
                }
            }

            if (diagnostics == null || players.isEmpty()) {
                setCharged(false);
                addCooldown(8);
            }

            if (diagnostics == null) {
                charge = 0;
                return;
            }
        }

        // Reset the creeper if charging was interrupted
        if (nmsEntity.isCreeperPowered()) {
            // Reached when charging stopped before an explosion, so the ignited and powered look
            // is reverted.
            setCharged(false);
        }

        charge = 0;
    }

    private void setCharged(boolean charged) {
        nmsEntity.setCreeperIgnited(charged);
        nmsEntity.setCreeperPowered(charged);

        // Sent after both setters, so one packet carries both flag changes.
        nmsEntity.sendMetadataPacket();
    }

    @Override
    protected void onUnmorph() {
        // Drops any partial charge so it does not carry over.
        charge = 0;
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
