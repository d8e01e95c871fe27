/*
 * Defines the morph cosmetic types, each tied to a mob to disguise as and an on/off ability. For
 * each morph key, register() reads "<path>.entity" and "<path>.ability" from the config named by
 * the type's category, then adds the type to the MORPHS category. loadTypes() creates the built-in
 * morphs, each paired with a factory that builds its morph object for a user.
 */
package se.pelnetra.procosmetics.cosmetic.morph;

import se.pelnetra.procosmetics.cosmetic.AbstractCosmeticType;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.nms.NMSEntityType;
import se.pelnetra.procosmetics.util.ConfigSection;
import se.pelnetra.procosmetics.util.CosmeticIcon;

/**
 * A morph loaded from morphs.yml, with the mob it shows and whether its ability is on.
 */
public class MorphType extends AbstractCosmeticType {

    // Set in register(), which runs before the field initializers of this class
    private NMSEntityType entityType;
    /**
     * Left without an initializer, like entityType, so the value register() writes while the
     * superclass constructor runs is not overwritten afterwards.
     */
    private boolean ability;

    public MorphType(String key, String category, CosmeticIcon icon) {
        super(key, category, icon);
    }

    @Override
    protected void register() {
        ConfigSection config = plugin.getConfigManager().getConfig(category);
        // The config text must equal an NMSEntityType constant name exactly, case included;
        // otherwise valueOf throws IllegalArgumentException and the morph fails to load.
        entityType = NMSEntityType.valueOf(config.getString(getPath() + ".entity"));
        ability = config.getBoolean(getPath() + ".ability");
        // Registered last, so the category only receives the type after both fields are read.
        CosmeticCategory.MORPHS.register(this);
    }

    /**
     * Get the mob the player is disguised as
     *
     * @return The entity type of the disguise
     */
    public NMSEntityType getEntityType() {
        return entityType;
    }

    /**
     * Is the ability of this morph switched on?
     *
     * @return Whether the ability can be used
     */
    public boolean hasAbility() {
        return ability;
    }

    /**
     * The created objects are not kept here. The lambda is passed as the CosmeticIcon, and it
     * casts the generic type back to MorphType for the morph's constructor.
     */
    public static void loadTypes() {
        new MorphType("bat", "morphs", (plugin, user, type) -> new BatMorph(plugin, user, (MorphType) type));
        new MorphType("blaze", "morphs", (plugin, user, type) -> new BlazeMorph(plugin, user, (MorphType) type));
        new MorphType("cat", "morphs", (plugin, user, type) -> new CatMorph(plugin, user, (MorphType) type));
        new MorphType("cow", "morphs", (plugin, user, type) -> new CowMorph(plugin, user, (MorphType) type));
        new MorphType("creeper", "morphs", (plugin, user, type) -> new CreeperMorph(plugin, user, (MorphType) type));
        new MorphType("donkey", "morphs", (plugin, user, type) -> new DonkeyMorph(plugin, user, (MorphType) type));
        new MorphType("guardian", "morphs", (plugin, user, type) -> new GuardianMorph(plugin, user, (MorphType) type));
        new MorphType("iron-golem", "morphs", (plugin, user, type) -> new IronGolemMorph(plugin, user, (MorphType) type));
        new MorphType("magma-cube", "morphs", (plugin, user, type) -> new MagmaCubeMorph(plugin, user, (MorphType) type));
        new MorphType("pig", "morphs", (plugin, user, type) -> new PigMorph(plugin, user, (MorphType) type));
        new MorphType("rabbit", "morphs", (plugin, user, type) -> new RabbitMorph(plugin, user, (MorphType) type));
        new MorphType("sheep", "morphs", (plugin, user, type) -> new SheepMorph(plugin, user, (MorphType) type));
        new MorphType("slime", "morphs", (plugin, user, type) -> new SlimeMorph(plugin, user, (MorphType) type));
        // Keys and morph classes need not share a name: "snowman" builds SnowballMorph and
        // "spider" builds ConfusionMorph.
        new MorphType("snowman", "morphs", (plugin, user, type) -> new SnowballMorph(plugin, user, (MorphType) type));
        new MorphType("spider", "morphs", (plugin, user, type) -> new ConfusionMorph(plugin, user, (MorphType) type));
        new MorphType("wither", "morphs", (plugin, user, type) -> new WitherMorph(plugin, user, (MorphType) type));
        new MorphType("zombie-pigman", "morphs", (plugin, user, type) -> new ZombiePigmanMorph(plugin, user, (MorphType) type));
    }
}
