/*
 * Loads one treasure chest type from its treasures.<name> config section and serves it to the
 * opening code. The constructor reads the animation key, open message, chest count and three
 * platform blocks, then a weight, min and max for every CosmeticRewardType, and finally each
 * custom reward in file order. Reward types are repeated by weight into resultTypes, so picking
 * one element uniformly gives a weighted draw. createAnimation picks the animation class from the
 * stored key. The cosmetic-list getters filter a category for findable types anew on each call.
 * Only the constructor fills the fields.
 */
package se.pelnetra.procosmetics.treasure;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmeticType;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.cosmetic.CosmeticRarity;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ConfigSection;
import se.pelnetra.procosmetics.util.ItemBuilder;

/**
 * A treasure chest type loaded from {@code treasures.<name>} in treasures.yml. Players hold keys
 * for it and open it at a {@link TreasureStation}.
 */
public class Treasure {

    private final String name;
    /**
     * Animation key from config; createAnimation maps unknown or missing values to the plain chest
     * animation.
     */
    private final String animation;
    private final boolean openMessageEnabled;
    private final String openMessage;
    /**
     * Read from chests-to-open; a missing key gives 0.
     */
    private final int chestsToOpen;

    /**
     * Blocks laid on the station platform during the animation; TreasureStation assigns the stair
     * and body blocks to its slot rings.
     */
    private final TreasureSlot stairBlock;
    private final TreasureSlot bodyBlock;
    private final TreasureSlot centerBlock;

    /**
     * Holds an entry for every CosmeticRewardType, weight-0 types included, so the Reward getters
     * below do not return null.
     */
    private final Map<CosmeticRewardType, Reward> rewards = new EnumMap<>(CosmeticRewardType.class);
    // Each reward type is listed as many times as its weight, so a uniform pick is a weighted pick
    private final List<CosmeticRewardType> resultTypes = new ArrayList<>();
    /**
     * Custom rewards in config file order; an absent custom-rewards section leaves this empty.
     */
    private final List<TreasureReward> customRewards = new ArrayList<>();

    public Treasure(ConfigSection config, String name) {
        // The trailing dot lets each key be appended directly, e.g. name "common" gives
        // treasures.common.animation.
        String path = "treasures." + name + ".";

        this.name = name;
        this.animation = config.getString(path + "animation");
        this.openMessageEnabled = config.getBoolean(path + "open-message.enable");
        this.openMessage = config.getString(path + "open-message.message");
        this.chestsToOpen = config.getInt(path + "chests-to-open");

        this.stairBlock = loadBlock(config, path + "blocks.stair");
        this.bodyBlock = loadBlock(config, path + "blocks.body");
        this.centerBlock = loadBlock(config, path + "blocks.center");

        // CUSTOM_REWARD is read here too, from rewards.custom-reward, like every other type.
        for (CosmeticRewardType type : CosmeticRewardType.values()) {
            String rewardPath = path + "rewards." + type.getKey() + ".";
            Reward reward = new Reward(config.getInt(rewardPath + "weight"),
                    config.getInt(rewardPath + "min"), config.getInt(rewardPath + "max"));

            rewards.put(type, reward);

            // A weight of 0 or less, or a missing weight read as 0, adds nothing, so that type can
            // never be drawn. With MONEY weight 3 and PET weight 1 the list holds MONEY three
            // times and PET once, a 3 in 4 chance of money. If every weight is 0 the list is
            // empty.
            for (int i = 0; i < reward.getWeight(); i++) {
                resultTypes.add(type);
            }
        }

        // getKeys gives the child keys in file order, or none when the section is absent.
        for (String key : config.getKeys(path + "custom-rewards")) {
            String rewardPath = path + "custom-rewards." + key;
            // The name serves both as the reward's name and as the item's display name.
            String rewardName = config.getString(rewardPath + ".name");

            // CosmeticRarity.valueOf throws if rarity is missing or not a constant name, which
            // ends loading of this treasure.
            customRewards.add(new TreasureReward(rewardName,
                    new ItemBuilder(config, rewardName, rewardPath),
                    config.getInt(rewardPath + ".weight"),
                    CosmeticRarity.valueOf(config.getString(rewardPath + ".rarity")),
                    config.getString(rewardPath + ".broadcast"),
                    config.getStringList(rewardPath + ".commands")));
        }
    }

    // A block of the platform: its material and its legacy data value
    private static TreasureSlot loadBlock(ConfigSection config, String path) {
        // Material.valueOf throws when material is missing or unknown. The location is null
        // because only the material and data value are kept.
        return new TreasureSlot(null, Material.valueOf(config.getString(path + ".material")), config.getInt(path + ".data"));
    }

    /**
     * Starts this treasure's animation at the station; the animation's constructor does the rest.
     */
    public TreasureAnimation createAnimation(ProCosmetics plugin, TreasureStation station, User user) {
        // String.valueOf maps a null animation to "null", so a missing key reaches the default
        // branch instead of throwing.
        switch (String.valueOf(animation)) {
            case "ender-chest":
                return new EnderChestTreasure(plugin, station, this, user);
            case "chest-rise":
                return new ChestRiseTreasure(plugin, station, this, user);
            default:
                return new ChestTreasure(plugin, station, this, user);
        }
    }

    // The cosmetics of a category that can be found in treasures
    private static List<AbstractCosmeticType> findable(CosmeticCategory category) {
        // A new list on each call, so every getter below re-filters the category and callers may
        // change the result without affecting later calls.
        List<AbstractCosmeticType> types = new ArrayList<>();

        for (AbstractCosmeticType type : category.getTypes()) {
            if (type.isFindable()) {
                types.add(type);
            }
        }
        return types;
    }

    public String getName() {
        return name;
    }

    public boolean isOpenMessageEnabled() {
        return openMessageEnabled;
    }

    public String getOpenMessage() {
        return openMessage;
    }

    public int getChestsToOpen() {
        return chestsToOpen;
    }

    public TreasureSlot getStairBlock() {
        return stairBlock;
    }

    public TreasureSlot getBodyBlock() {
        return bodyBlock;
    }

    public TreasureSlot getCenterBlock() {
        return centerBlock;
    }

    /**
     * Returns the live list, not a copy; changing it alters later draws.
     */
    public List<CosmeticRewardType> getResultTypes() {
        return resultTypes;
    }

    public List<TreasureReward> getCustomRewards() {
        return customRewards;
    }

    /**
     * Draws from the gadget category, the same list getGadgets returns.
     */
    public List<AbstractCosmeticType> getAmmos() {
        return findable(CosmeticCategory.GADGETS);
    }

    public List<AbstractCosmeticType> getArrowEffects() {
        return findable(CosmeticCategory.ARROW_EFFECTS);
    }

    public List<AbstractCosmeticType> getBalloons() {
        return findable(CosmeticCategory.BALLOONS);
    }

    public List<AbstractCosmeticType> getBanners() {
        return findable(CosmeticCategory.BANNERS);
    }

    public List<AbstractCosmeticType> getDeathEffects() {
        return findable(CosmeticCategory.DEATH_EFFECTS);
    }

    public List<AbstractCosmeticType> getEmotes() {
        return findable(CosmeticCategory.EMOTES);
    }

    public List<AbstractCosmeticType> getGadgets() {
        return findable(CosmeticCategory.GADGETS);
    }

    public List<AbstractCosmeticType> getMiniatures() {
        return findable(CosmeticCategory.MINIATURES);
    }

    public List<AbstractCosmeticType> getMorphs() {
        return findable(CosmeticCategory.MORPHS);
    }

    public List<AbstractCosmeticType> getMounts() {
        return findable(CosmeticCategory.MOUNTS);
    }

    public List<AbstractCosmeticType> getMusics() {
        return findable(CosmeticCategory.MUSIC);
    }

    public List<AbstractCosmeticType> getParticleEffects() {
        return findable(CosmeticCategory.PARTICLE_EFFECTS);
    }

    public List<AbstractCosmeticType> getPets() {
        return findable(CosmeticCategory.PETS);
    }

    public List<AbstractCosmeticType> getStatuses() {
        return findable(CosmeticCategory.STATUSES);
    }

    /**
     * Never null, since the constructor stores a Reward for every type.
     */
    public Reward getMoney() {
        return rewards.get(CosmeticRewardType.MONEY);
    }

    public Reward getMorph() {
        return rewards.get(CosmeticRewardType.MORPH);
    }

    public Reward getMount() {
        return rewards.get(CosmeticRewardType.MOUNT);
    }

    public Reward getPet() {
        return rewards.get(CosmeticRewardType.PET);
    }

    public Reward getParticleEffect() {
        return rewards.get(CosmeticRewardType.PARTICLE_EFFECT);
    }

    public Reward getDeathEffect() {
        return rewards.get(CosmeticRewardType.DEATH_EFFECT);
    }

    public Reward getBanner() {
        return rewards.get(CosmeticRewardType.BANNER);
    }

    public Reward getMusic() {
        return rewards.get(CosmeticRewardType.MUSIC);
    }

    public Reward getEmote() {
        return rewards.get(CosmeticRewardType.EMOTE);
    }

    public Reward getGadget() {
        return rewards.get(CosmeticRewardType.GADGET);
    }

    public Reward getAmmo() {
        return rewards.get(CosmeticRewardType.AMMO);
    }

    public Reward getMiniature() {
        return rewards.get(CosmeticRewardType.MINIATURE);
    }

    public Reward getBalloon() {
        return rewards.get(CosmeticRewardType.BALLOON);
    }

    public Reward getStatus() {
        return rewards.get(CosmeticRewardType.STATUS);
    }

    public Reward getArrowEffect() {
        return rewards.get(CosmeticRewardType.ARROW_EFFECT);
    }
}
