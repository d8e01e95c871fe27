/*
 * Pairs an inventory with an untyped key-value map that starts empty, so extra state can travel
 * with that inventory.
 */
package se.pelnetra.procosmetics;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.inventory.Inventory;

public class InventoryData {

    private final Inventory inventory;
    private final Map data;

    public InventoryData(Inventory inventory) {
        this.inventory = inventory;
        this.data = new HashMap();
    }

    public Inventory getInventory() {
        return inventory;
    }

    /**
     * Returns the live map rather than a copy, so changes made by callers stay attached to this
     * object.
     */
    public Map getData() {
        return data;
    }
}
