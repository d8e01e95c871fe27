/*
 * Describes a suit cosmetic type by handing its key, category, icon and, optionally, a required
 * Minecraft version straight to the shared cosmetic type base; its registration hook does nothing.
 */
package se.pelnetra.procosmetics.cosmetic.suit;

import se.pelnetra.procosmetics.cosmetic.AbstractCosmeticType;
import se.pelnetra.procosmetics.util.CosmeticIcon;
import se.pelnetra.procosmetics.util.MinecraftVersion;

public class SuitType extends AbstractCosmeticType {

    public SuitType(String key, String category, CosmeticIcon icon) {
        super(key, category, icon);
    }

    public SuitType(String key, String category, CosmeticIcon icon, MinecraftVersion requiredVersion) {
        super(key, category, icon, requiredVersion);
    }

    @Override
    protected void register() {

    }
}
