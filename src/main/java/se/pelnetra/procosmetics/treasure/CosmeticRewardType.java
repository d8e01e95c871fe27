package se.pelnetra.procosmetics.treasure;

/**
 * The kinds of reward a treasure chest can give. Each one is weighted under
 * {@code treasures.<name>.rewards.<key>} in treasures.yml, where the key is the lower-case name
 * with dashes (e.g. PARTICLE_EFFECT -> particle-effect).
 */
public enum CosmeticRewardType {
    MONEY,
    MORPH,
    MOUNT,
    PET,
    PARTICLE_EFFECT,
    DEATH_EFFECT,
    BANNER,
    MUSIC,
    EMOTE,
    GADGET,
    AMMO,
    MINIATURE,
    BALLOON,
    STATUS,
    ARROW_EFFECT,
    CUSTOM_REWARD;

    public String getKey() {
        return name().toLowerCase().replace('_', '-');
    }
}
