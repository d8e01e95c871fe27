package se.pelnetra.procosmetics.util;

import org.bukkit.Material;

/**
 * A block material of a structure.
 */
public class MaterialData2 {

    private final Material material;

    public MaterialData2(Material material) {
        this.material = material;
    }

    public Material getMaterial() {
        return material;
    }
}
