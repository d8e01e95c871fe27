package se.pelnetra.procosmetics.cosmetic.suit;

import se.pelnetra.procosmetics.cosmetic.AbstractCosmeticType;
import se.pelnetra.procosmetics.util.CosmeticIcon;
import se.pelnetra.procosmetics.util.MinecraftVersion;

public class SuitType extends AbstractCosmeticType {

    public SuitType(String key, String permission, CosmeticIcon icon) {
        super(key, permission, icon);
    }

    public SuitType(String key, String permission, CosmeticIcon icon, MinecraftVersion requiredVersion) {
        super(key, permission, icon, requiredVersion);
    }

    @Override
    protected void register() {

    }
}
