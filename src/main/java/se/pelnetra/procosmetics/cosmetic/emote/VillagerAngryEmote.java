/*
 * Emote that shows angry villager particles 0.3 blocks above the player's eyes during part of each
 * frame cycle.
 */
package se.pelnetra.procosmetics.cosmetic.emote;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.ParticleType;

public class VillagerAngryEmote extends Emote {

    public VillagerAngryEmote(ProCosmetics plugin, User user, EmoteType type) {
        super(plugin, user, type);
    }

    @Override
    public void onUpdate() {
        super.onUpdate();

        // Both bounds are exclusive, so particles appear on the 15 updates where frame is 15
        // through 29.
        if (frame > 14 && frame < 30)
            ParticleEffects.showParticle(ParticleType.VILLAGER_ANGRY, this.player.getEyeLocation().add(0, 0.3, 0));
    }
}
