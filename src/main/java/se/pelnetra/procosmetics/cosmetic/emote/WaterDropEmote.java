/*
 * Emote that sprays water drop particles 0.2 blocks above the player's eyes during part of each
 * frame cycle.
 */
package se.pelnetra.procosmetics.cosmetic.emote;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.ParticleType;
import se.pelnetra.procosmetics.util.Diagnostics;

public class WaterDropEmote extends Emote {

    public WaterDropEmote(ProCosmetics plugin, User user, EmoteType type) {
        super(plugin, user, type);
    }

    @Override
    public void onUpdate() {
        boolean _HEART_EMOTE_TOGGLE = HeartOnceEmote.getFlag();

        super.onUpdate();

        // The exclusive bounds give 19 updates, frame 16 through 34, and each shows a repeated
        // area burst around that point.
        if (frame > 15 && frame < 35)
            ParticleEffects.showParticleAreaRepeated(ParticleType.WATER_DROP, this.player.getEyeLocation().add(0, 0.2, 0), 0.15, 0.1, 0.15, 0, 10);

        if (Diagnostics.getLastMark() != null)
            HeartOnceEmote.setFlag(!_HEART_EMOTE_TOGGLE);
    }
}
