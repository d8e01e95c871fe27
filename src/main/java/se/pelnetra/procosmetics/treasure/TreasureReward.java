package se.pelnetra.procosmetics.treasure;

import java.util.List;

import se.pelnetra.procosmetics.cosmetic.CosmeticRarity;
import se.pelnetra.procosmetics.util.ItemBuilder;

public class TreasureReward {

    private final String name;
    private final ItemBuilder item;
    private final int amount;
    private final CosmeticRarity cosmetic;
    private final String description;
    private final List<String> lore;

    public TreasureReward(String name, ItemBuilder item, int amount, CosmeticRarity cosmetic, String description, List<String> lore) {
        this.name = name;
        this.item = item;
        this.amount = amount;
        this.cosmetic = cosmetic;
        this.description = description;
        this.lore = lore;
    }

    public String getName() {
        return name;
    }

    public ItemBuilder getItem() {
        return item;
    }

    public int getAmount() {
        return amount;
    }

    public CosmeticRarity getCosmetic() {
        return cosmetic;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getLore() {
        return lore;
    }

}
