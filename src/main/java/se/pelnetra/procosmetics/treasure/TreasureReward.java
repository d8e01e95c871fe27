/*
 * Holds one configured treasure prize, made of a display name, item builder, weight, rarity,
 * broadcast text and commands, all fixed at construction. getCommands returns the same list passed
 * in, so later changes to that list show through here.
 */
package se.pelnetra.procosmetics.treasure;

import java.util.List;

import se.pelnetra.procosmetics.cosmetic.CosmeticRarity;
import se.pelnetra.procosmetics.util.ItemBuilder;

public class TreasureReward {

    private final String name;
    private final ItemBuilder item;
    private final int weight;
    private final CosmeticRarity rarity;
    private final String broadcastMessage;
    private final List<String> commands;

    public TreasureReward(String name, ItemBuilder item, int weight, CosmeticRarity rarity, String broadcastMessage, List<String> commands) {
        this.name = name;
        this.item = item;
        this.weight = weight;
        this.rarity = rarity;
        this.broadcastMessage = broadcastMessage;
        this.commands = commands;
    }

    public String getName() {
        return name;
    }

    public ItemBuilder getItem() {
        return item;
    }

    public int getWeight() {
        return weight;
    }

    public CosmeticRarity getRarity() {
        return rarity;
    }

    public String getBroadcastMessage() {
        return broadcastMessage;
    }

    public List<String> getCommands() {
        return commands;
    }

}
