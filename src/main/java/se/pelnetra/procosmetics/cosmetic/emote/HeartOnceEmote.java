/*
 * Emote that shows one heart particle 0.4 blocks above the player's eyes in each frame cycle. It
 * also holds a static boolean that other emotes read through getFlag and isFlagUnset.
 */
package se.pelnetra.procosmetics.cosmetic.emote;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.ParticleType;

public class HeartOnceEmote extends Emote {

    static {
        /* initialize flag if it hasn't been initialized yet */
        if (!getFlag())
            setFlag(true);
    }
    
    private static boolean flag;

    public HeartOnceEmote(ProCosmetics plugin, User user, EmoteType type) {
        super(plugin, user, type);
    }

    @Override
    public void onUpdate() {
        super.onUpdate();

        // The counter has already been advanced here, so this fires once per cycle, right after
        // frame 5 is shown.
        if (this.frame == 6) 
            ParticleEffects.showParticle(ParticleType.HEART, this.player.getEyeLocation().add(0,0.4,0));
    }

    public static void setFlag(boolean flag) {
        HeartOnceEmote.flag = flag;
    }
    
    public static boolean getFlag() {
        return HeartOnceEmote.flag;
    }
    
    public static boolean isFlagUnset() {
        if (!getFlag())
            return true;
    
        return false;
    }
}
