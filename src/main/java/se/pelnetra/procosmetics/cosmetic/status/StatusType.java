package se.pelnetra.procosmetics.cosmetic.status;

import se.pelnetra.procosmetics.cosmetic.AbstractCosmeticType;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.util.ConfigSection;
import se.pelnetra.procosmetics.util.CosmeticIcon;

public class StatusType extends AbstractCosmeticType {

    // Set in register(), which runs before the field initializers of this class
    private String tagText;
    private boolean placeholder;

    public StatusType(String key, String category, CosmeticIcon icon) {
        super(key, category, icon);
    }

    @Override
    protected void register() {
        ConfigSection config = plugin.getConfigManager().getConfig(category);
        tagText = config.getString(getPath() + ".text");
        placeholder = config.getBoolean(getPath() + ".placeholders");
        CosmeticCategory.STATUSES.register(this);
    }

    /**
     * Get the text shown above the player's head
     *
     * @return The tag text
     */
    public String getTagText() {
        return tagText;
    }

    /**
     * Does the tag text hold placeholders that must be replaced?
     *
     * @return Whether the text has placeholders
     */
    public boolean hasPlaceholder() {
        return placeholder;
    }

    public static void loadTypes() {
        for (String key : plugin.getConfigManager().getConfig("statuses").getKeys("statuses.cosmetics")) {
            new StatusType(key, "statuses", (plugin, user, type) -> new StatusTagCosmetic(plugin, user, (StatusType) type));
        }
    }
}
