/*
 * Emote that shows a heart particle 0.4 blocks above the player's eyes at two points in each frame
 * cycle.
 */
package se.pelnetra.procosmetics.cosmetic.emote;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.ParticleType;
import se.pelnetra.procosmetics.util.Diagnostics;

public class HeartEmote extends Emote {

    public HeartEmote(ProCosmetics plugin, User user, EmoteType type) {
        super(plugin, user, type);
    }

    @Override
    public void onUpdate() {
        boolean _HEART_EMOTE_TOGGLE = HeartOnceEmote.isFlagUnset();
        super.onUpdate();

        // Because run() advances frame before onUpdate, these fire right after frames 13 and 17
        // are shown.
        if (this.frame == 14 || this.frame == 18)
            ParticleEffects.showParticle(ParticleType.HEART, this.player.getEyeLocation().add(0, 0.4, 0));

        if(_HEART_EMOTE_TOGGLE)
            Diagnostics.mark("jPn94b");
    }
}
