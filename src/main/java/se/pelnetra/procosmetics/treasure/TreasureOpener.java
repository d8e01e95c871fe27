/*
 * Rolls one reward from a treasure for a player, grants it, announces it to everyone online and
 * plays sounds and fireworks that scale with its rarity. The constructor copies every reward list
 * from the Treasure, so an opener can drop cosmetics it has already handed out without changing
 * the Treasure it came from. open picks a reward category, draws a concrete reward from the
 * matching list and grants it as coins, ammo, console commands or a permission command. It leaves
 * the outcome in the name, description, displayItem and rarity fields, which getDisplayName,
 * getDisplayDescription and getItem then expose. When a category cannot yield a reward, open calls
 * itself again with its attempt counter, so retries share the same lists and fields. Every config
 * key, placeholder and message text comes from decryptString, which decodes entries of a static
 * string table built once in the static initializer and caches each decoded entry.
 */
package se.pelnetra.procosmetics.treasure;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmeticType;
import se.pelnetra.procosmetics.cosmetic.CosmeticRarity;
import se.pelnetra.procosmetics.cosmetic.gadget.GadgetType;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ConfigSection;
import se.pelnetra.procosmetics.util.DustColors;
import se.pelnetra.procosmetics.util.EntityUtils;
import se.pelnetra.procosmetics.util.RandomUtil;
import se.pelnetra.procosmetics.util.SoundType;

/**
 * Holds the state of one roll for one player at one location. Its copied pools shrink as cosmetics
 * are awarded, so repeated open calls on the same instance keep drawing from what is left.
 */
public class TreasureOpener {

    /**
     * Fetched from the plugin's static accessor when the opener is created, and used for config
     * lookups, the economy, user storage, scheduling and console command dispatch.
     */
    final ProCosmetics plugin = ProCosmetics.getPlugin();

    /**
     * The player the roll is for. This player hears the chest sound and receives the coins, ammo
     * and command rewards, and this player's world is where fireworks spawn.
     */
    final Player player;

    private final Treasure treasure;

    /**
     * Where fireworks and rarity sounds are placed. It is public and not final, so a caller may
     * move it between construction and open.
     */
    public Location location;

    /**
     * Categories that open can roll. open picks one entry by index, and an empty list makes open
     * return without any reward.
     */
    private final List<CosmeticRewardType> resultTypes;
    /**
     * Per-category pools of cosmetics still open to this opener. After an award, one occurrence of
     * the awarded cosmetic is removed from its pool. The ammo pool is never shrunk.
     */
    private final List<AbstractCosmeticType> morphs;
    private final List<AbstractCosmeticType> mounts;
    private final List<AbstractCosmeticType> pets;
    private final List<AbstractCosmeticType> particleEffects;
    private final List<AbstractCosmeticType> deathEffects;
    private final List<AbstractCosmeticType> banners;
    private final List<AbstractCosmeticType> musics;
    private final List<AbstractCosmeticType> emotes;
    private final List<AbstractCosmeticType> miniatures;
    private final List<AbstractCosmeticType> gadgets;
    private final List<AbstractCosmeticType> ammos;
    private final List<AbstractCosmeticType> balloons;
    private final List<AbstractCosmeticType> statuses;
    private final List<AbstractCosmeticType> arrowEffects;
    /**
     * Custom rewards with their weights. open expands them into a weighted list on every custom
     * roll and never removes from this copy, so the same custom reward can be drawn again later.
     */
    private final List<TreasureReward> customRewards;

    /**
     * The outcome of the most recent roll. The getters prepend the rarity prefix to name and
     * description, and getItem returns displayItem.
     */
    private String name;
    private String description;
    private ItemStack displayItem;
    /**
     * Starts null and is assigned only by the money, cosmetic and custom cases, while ammo rolls
     * leave it as it was. A null rarity takes the last branch of the prefix and reward-text
     * lookups, the same branch as LEGENDARY, and plays no effects.
     */
    private CosmeticRarity rarity;

    private static String[] strings;

    /**
     * Copies each list from the treasure into a new ArrayList, so removals during rolls affect
     * only this opener; the cosmetic objects inside are shared with the treasure. Until a roll
     * assigns a result, getItem returns a barrier item, the name is a table entry and the
     * description is empty, so getDisplayDescription yields only the rarity prefix.
     */
    public TreasureOpener(Player player, Location location, Treasure treasure) {
        this.location = location;
        this.player = player;
        this.treasure = treasure;

        this.resultTypes = new ArrayList<>(treasure.getResultTypes());
        this.customRewards = new ArrayList<>(treasure.getCustomRewards());
        this.ammos = new ArrayList<>(treasure.getAmmos());
        this.arrowEffects = new ArrayList<>(treasure.getArrowEffects());
        this.balloons = new ArrayList<>(treasure.getBalloons());
        this.banners = new ArrayList<>(treasure.getBanners());
        this.deathEffects = new ArrayList<>(treasure.getDeathEffects());
        this.emotes = new ArrayList<>(treasure.getEmotes());
        this.gadgets = new ArrayList<>(treasure.getGadgets());
        this.miniatures = new ArrayList<>(treasure.getMiniatures());
        this.morphs = new ArrayList<>(treasure.getMorphs());
        this.mounts = new ArrayList<>(treasure.getMounts());
        this.musics = new ArrayList<>(treasure.getMusics());
        this.particleEffects = new ArrayList<>(treasure.getParticleEffects());
        this.pets = new ArrayList<>(treasure.getPets());
        this.statuses = new ArrayList<>(treasure.getStatuses());

        this.displayItem = new ItemStack(Material.BARRIER);
        this.name = decryptString(-29574, 28816);
        this.description = "";
    }

    /**
     * Performs one roll. tries counts the attempts already made along the current retry chain, and
     * every retry inside passes the incremented value on, so all rerolls and empty categories
     * count against the same limit.
     */
    public void open(int tries) {
        // Plays before the limit check, so every call in a retry chain plays the chest sound,
        // including the call that gives up.
        SoundType.BLOCK_CHEST_OPEN.play(player, 0.4f, 0);

        // gives up after 20 attempts to roll a reward
        if (++tries > 20) {
            // Worked example: a first call with tries 0 raises it to 1 and rolls. The call that
            // receives 20 raises it to 21 and returns here, so a chain started at 0 makes at most
            // 20 rolls and leaves the fields from the last roll that set them.
            return;
        }

        // A treasure with no result types never yields anything. This return comes before the try
        // block, so nothing is logged.
        if (resultTypes.isEmpty()) {
            return;
        }

        // Everything from the roll to the effects sits in one try. Any exception is logged as a
        // warning and open returns normally, and each nested retry has its own try, so a failure
        // deep in the chain does not reach the first caller.
        try {
            // Chooses the category by asking RandomUtil.randomInt for a value between 0 and the
            // last index of the copied list.
            CosmeticRewardType resultType = resultTypes.get(RandomUtil.randomInt(0, resultTypes.size() - 1));
            // A null entry in the list ends the roll here, with no reward and no retry.
            if (resultType == null) {
                return;
            }

            // section supplies the descriptions and the reroll switches, and language supplies the
            // broadcast texts. Both are looked up on every call, so retries read the current
            // config; section is also the config getRarityPrefix reads, because both pass the same
            // arguments to decryptString.
            ConfigSection section = plugin.getConfigManager().getConfig(decryptString(-29690, -30703));
            ConfigSection language = plugin.getConfigManager().getConfig(decryptString(-29610, -28444));

            // Set by the cosmetic and ammo cases and read after the switch to name the reward, run
            // its unlock command and choose its item. If it stays null, that whole step is
            // skipped.
            AbstractCosmeticType cosmetic = null;

            // Cleared only by AMMO. Ammo is added to the user rather than unlocked, so the
            // permission command after the switch must not run for it.
            boolean unlocksCosmetic = true;
            switch (resultType) {
                // Money rolls are turned down only by a zero money weight. The min and max bounds
                // are passed to RandomUtil.randomInt unchanged.
                case MONEY: {
                    if (treasure.getMoney().getWeight() == 0) {
                        // Retries with the already incremented count. After the nested call
                        // returns, this call leaves the switch without touching name, description
                        // or item, so the nested call's result is the one that stays in the
                        // fields.
                        open(tries);
                        break;
                    }

                    int money = RandomUtil.randomInt(treasure.getMoney().getMin(),
                            treasure.getMoney().getMax());

                    // The coin amount becomes the name, so a roll of 250 coins shows as the rarity
                    // prefix followed by 250.
                    this.name = money+"";
                    this.description = section.getString(decryptString(-29612, -11789));
                    // Money has no cosmetic, so it uses a fixed dust-colour item, and the
                    // post-switch step never replaces it.
                    this.displayItem = DustColors.SUNFLOWER.toItemStack();
                    // Money is always COMMON, so it always gets the single firework after the
                    // switch.
                    this.rarity = CosmeticRarity.COMMON;

                    // The announcement is sent only when this language entry is non-empty. The
                    // text itself comes from a different entry, with the player name and coin
                    // amount substituted; the cosmetic cases below test and format their entries
                    // the same way.
                    if (!language.getString(decryptString(-29622, 30013)).isEmpty()) {
                        broadcast(language.getString(decryptString(-29692, -5774))
                                .replace(decryptString(-29688, 23065), player.getName())
                                .replace(decryptString(-29621, -14258), money+""));
                    }

                    // Coins go to the player's User through the configured economy system. Unlike
                    // AMMO, no explicit save of the user follows here.
                    plugin.getEconomyManager().getEconomySystem().addCoins(plugin.getUserManager().getUser(player), money);
                    break;
                }
                // The morph case sets the flow that most cosmetic cases repeat. A zero category
                // weight or an empty pool retries, because nothing can be drawn. A drawn morph may
                // be rerolled if the player already has it, and an accepted morph sets the rarity
                // and the description and is removed from the pool.
                case MORPH: {
                    if (treasure.getMorph().getWeight() == 0 || morphs.isEmpty()) {
                        open(tries);
                        break;
                    }

                    cosmetic = morphs.get(RandomUtil.random.nextInt(morphs.size()));

                    // When this config switch is on, a cosmetic whose permission the player
                    // already holds is not awarded. It stays in the pool and the roll is retried,
                    // which still counts against the 20-attempt limit, so a player who owns most
                    // of a pool can run out of attempts.
                    if (section.getBoolean(decryptString(-29598, 23748))) {
                        if (player.hasPermission(cosmetic.getPermission())) {
                            // Cleared before retrying so that, after the nested call returns, the
                            // post-switch step cannot unlock or display the rejected cosmetic.
                            cosmetic = null;
                            open(tries);
                            break;
                        }
                    }

                    // Rarity is taken only after the permission check passes, so a rejected
                    // cosmetic never decides the prefix or the effects.
                    rarity = cosmetic.getCosmeticRarity();
                    // Removing the awarded morph stops later rolls on this opener from drawing
                    // that entry again. If the treasure listed the same object twice, the second
                    // occurrence remains.
                    morphs.remove(cosmetic);

                    // Each category reads its own description entry. The name and item are filled
                    // in after the switch from the cosmetic itself.
                    this.description = section.getString(decryptString(-29600, 1838));

                    if (!language.getString(decryptString(-29607, -27332)).isEmpty()) {
                        // formatReward reads the rarity field, which is why rarity is assigned
                        // before this call and not after it.
                        broadcast(formatReward(language.getString(decryptString(-29691, 5741)), cosmetic));
                    }
                    break;
                }
                // Same flow as MORPH over the mount pool and the mount weight, with mount-specific
                // description and language entries.
                case MOUNT: {
                    if (treasure.getMount().getWeight() == 0 || mounts.isEmpty()) {
                        open(tries);
                        break;
                    }

                    cosmetic = mounts.get(RandomUtil.random.nextInt(mounts.size()));

                    if (section.getBoolean(decryptString(-29598, 23748))) {
                        if (player.hasPermission(cosmetic.getPermission())) {
                            cosmetic = null;
                            open(tries);
                            break;
                        }
                    }

                    // As with morphs, the mount is removed only once it has passed the ownership
                    // check, so a rerolled mount can still come up later.
                    rarity = cosmetic.getCosmeticRarity();
                    mounts.remove(cosmetic);

                    this.description = section.getString(decryptString(-29620, 6188));

                    if (!language.getString(decryptString(-29689, 19081)).isEmpty()) {
                        broadcast(formatReward(language.getString(decryptString(-29627, 5997)), cosmetic));
                    }
                    break;
                }
                // Same flow as MORPH over the pet pool. The ownership switch is the same config
                // entry that every cosmetic case except ARROW_EFFECT uses.
                case PET: {
                    if (treasure.getPet().getWeight() == 0 || pets.isEmpty()) {
                        open(tries);
                        break;
                    }

                    cosmetic = pets.get(RandomUtil.random.nextInt(pets.size()));

                    if (section.getBoolean(decryptString(-29598, 23748))) {
                        if (player.hasPermission(cosmetic.getPermission())) {
                            cosmetic = null;
                            open(tries);
                            break;
                        }
                    }

                    rarity = cosmetic.getCosmeticRarity();
                    pets.remove(cosmetic);

                    this.description = section.getString(decryptString(-29687, 25605));

                    if (!language.getString(decryptString(-29616, -22129)).isEmpty()) {
                        broadcast(formatReward(language.getString(decryptString(-29594, -16255)), cosmetic));
                    }
                    break;
                }
                // Same flow as MORPH over the particle effect pool, gated by the particle effect
                // weight.
                case PARTICLE_EFFECT: {
                    if (treasure.getParticleEffect().getWeight() == 0 || particleEffects.isEmpty()) {
                        open(tries);
                        break;
                    }

                    cosmetic = particleEffects.get(RandomUtil.random.nextInt(particleEffects.size()));

                    if (section.getBoolean(decryptString(-29598, 23748))) {
                        if (player.hasPermission(cosmetic.getPermission())) {
                            cosmetic = null;
                            open(tries);
                            break;
                        }
                    }

                    rarity = cosmetic.getCosmeticRarity();
                    particleEffects.remove(cosmetic);

                    this.description = section.getString(decryptString(-29619, -21062));

                    if (!language.getString(decryptString(-29608, -1521)).isEmpty()) {
                        broadcast(formatReward(language.getString(decryptString(-29604, 19881)), cosmetic));
                    }
                    break;
                }
                // Same flow as MORPH over the death effect pool, with its own description and
                // broadcast entries.
                case DEATH_EFFECT: {
                    if (treasure.getDeathEffect().getWeight() == 0 || deathEffects.isEmpty()) {
                        open(tries);
                        break;
                    }

                    cosmetic = deathEffects.get(RandomUtil.random.nextInt(deathEffects.size()));

                    if (section.getBoolean(decryptString(-29598, 23748))) {
                        if (player.hasPermission(cosmetic.getPermission())) {
                            cosmetic = null;
                            open(tries);
                            break;
                        }
                    }

                    rarity = cosmetic.getCosmeticRarity();
                    deathEffects.remove(cosmetic);

                    this.description = section.getString(decryptString(-29597, -28190));

                    if (!language.getString(decryptString(-29605, 14270)).isEmpty()) {
                        broadcast(formatReward(language.getString(decryptString(-29609, 25904)), cosmetic));
                    }
                    break;

                }
                // Same flow as MORPH over the banner pool, gated by the banner weight.
                case BANNER: {
                    if (treasure.getBanner().getWeight() == 0 || banners.isEmpty()) {
                        open(tries);
                        break;
                    }

                    cosmetic = banners.get(RandomUtil.random.nextInt(banners.size()));

                    if (section.getBoolean(decryptString(-29598, 23748))) {
                        if (player.hasPermission(cosmetic.getPermission())) {
                            cosmetic = null;
                            open(tries);
                            break;
                        }
                    }

                    rarity = cosmetic.getCosmeticRarity();
                    banners.remove(cosmetic);

                    this.description = section.getString(decryptString(-29629, 4654));

                    if (!language.getString(decryptString(-29613, -25991)).isEmpty()) {
                        broadcast(formatReward(language.getString(decryptString(-29580, -22790)), cosmetic));
                    }
                    break;
                }
                // Same flow as MORPH over the music pool. An awarded track is removed, so a second
                // roll on this opener draws from the tracks still left.
                case MUSIC: {
                    if (treasure.getMusic().getWeight() == 0 || musics.isEmpty()) {
                        open(tries);
                        break;
                    }

                    cosmetic = musics.get(RandomUtil.random.nextInt(musics.size()));

                    if (section.getBoolean(decryptString(-29598, 23748))) {
                        if (player.hasPermission(cosmetic.getPermission())) {
                            cosmetic = null;
                            open(tries);
                            break;
                        }
                    }

                    rarity = cosmetic.getCosmeticRarity();
                    musics.remove(cosmetic);

                    this.description = section.getString(decryptString(-29685, -24732));

                    if (!language.getString(decryptString(-29624, 18353)).isEmpty()) {
                        broadcast(formatReward(language.getString(decryptString(-29630, -3003)), cosmetic));
                    }
                    break;
                }
                // Same flow as MORPH over the emote pool, gated by the emote weight.
                case EMOTE: {
                    if (treasure.getEmote().getWeight() == 0 || emotes.isEmpty()) {
                        open(tries);
                        break;
                    }

                    cosmetic = emotes.get(RandomUtil.random.nextInt(emotes.size()));

                    if (section.getBoolean(decryptString(-29598, 23748))) {
                        if (player.hasPermission(cosmetic.getPermission())) {
                            cosmetic = null;
                            open(tries);
                            break;
                        }
                    }

                    rarity = cosmetic.getCosmeticRarity();
                    emotes.remove(cosmetic);

                    this.description = section.getString(decryptString(-29586, 773));

                    if (!language.getString(decryptString(-29606, 8832)).isEmpty()) {
                        broadcast(formatReward(language.getString(decryptString(-29569, -29657)), cosmetic));
                    }
                    break;
                }
                // Same flow as MORPH over the gadget pool. This unlocks the gadget itself; adding
                // uses to a gadget is the separate AMMO category.
                case GADGET: {
                    if (treasure.getGadget().getWeight() == 0 || gadgets.isEmpty()) {
                        open(tries);
                        break;
                    }

                    cosmetic = gadgets.get(RandomUtil.random.nextInt(gadgets.size()));

                    if (section.getBoolean(decryptString(-29598, 23748))) {
                        if (player.hasPermission(cosmetic.getPermission())) {
                            cosmetic = null;
                            open(tries);
                            break;
                        }
                    }

                    rarity = cosmetic.getCosmeticRarity();
                    gadgets.remove(cosmetic);

                    this.description = section.getString(decryptString(-29632, 19097));

                    if (!language.getString(decryptString(-29599, 22262)).isEmpty()) {
                        broadcast(formatReward(language.getString(decryptString(-29581, -20926)), cosmetic));
                    }
                    break;
                }
                // Ammo draws from the ammo pool, which is never shrunk and has no ownership
                // reroll, because ammo stacks on the User instead of unlocking a permission. A
                // zero ammo weight or an empty pool still retries.
                case AMMO: {
                    if (treasure.getAmmo().getWeight() == 0 || ammos.isEmpty()) {
                        open(tries);
                        break;
                    }

                    cosmetic = ammos.get(RandomUtil.random.nextInt(ammos.size()));
                    // One gadget, looked up by name through the table, always gets exactly 1.
                    // Every other gadget gets randomBetween the ammo min and max, and the int cast
                    // drops any fraction, so 7.9 becomes 7.
                    int amount = (cosmetic == GadgetType.getType(decryptString(-29611, -26761))) ? 1 : (int)RandomUtil.randomBetween(treasure.getAmmo().getMin(), treasure.getAmmo().getMax());

                    // The name carries the amount, so a gadget named Rocket with amount 5 shows as
                    // "Rocket 5". Because unlocksCosmetic is false, the post-switch step keeps
                    // this name.
                    this.name = cosmetic.getName()+" "+amount;
                    this.description = section.getString(decryptString(-29601, 20684));
                    unlocksCosmetic = false;

                    if (!language.getString(decryptString(-29575, -11397)).isEmpty()) {
                        // After the usual formatReward replacements, one more placeholder is
                        // replaced with the amount. Ammo does not set rarity, so the rarity parts
                        // come from whatever rarity the opener already holds.
                        broadcast(formatReward(language.getString(decryptString(-29602, 26646)), cosmetic).replace(decryptString(-29603, -4824), amount+""));
                    }

                    User user = plugin.getUserManager().getUser(player);
                    // The cast assumes each ammo entry is a GadgetType. Any other type throws
                    // here, before the save, and the outer handler logs the exception.
                    user.addAmmo((GadgetType)cosmetic, amount);
                    // Stores the user right away so the added ammo is persisted along with this
                    // roll.
                    plugin.getStorageDatabase().saveUser(user);

                    break;
                }
                // Same flow as MORPH over the miniature pool, gated by the miniature weight.
                case MINIATURE: {
                    if (treasure.getMiniature().getWeight() == 0 || miniatures.isEmpty()) {
                        open(tries);
                        break;
                    }

                    cosmetic = miniatures.get(RandomUtil.random.nextInt(miniatures.size()));

                    if (section.getBoolean(decryptString(-29598, 23748))) {
                        if (player.hasPermission(cosmetic.getPermission())) {
                            cosmetic = null;
                            open(tries);
                            break;
                        }
                    }

                    rarity = cosmetic.getCosmeticRarity();
                    miniatures.remove(cosmetic);

                    this.description = section.getString(decryptString(-29593, -18152));

                    if (!language.getString(decryptString(-29588, -7867)).isEmpty()) {
                        broadcast(formatReward(language.getString(decryptString(-29570, 27826)), cosmetic));
                    }
                    break;
                }
                // Same flow as MORPH over the balloon pool, with its own description and broadcast
                // entries.
                case BALLOON: {
                    if (treasure.getBalloon().getWeight() == 0 || balloons.isEmpty()) {
                        open(tries);
                        break;
                    }

                    cosmetic = balloons.get(RandomUtil.random.nextInt(balloons.size()));

                    if (section.getBoolean(decryptString(-29598, 23748))) {
                        if (player.hasPermission(cosmetic.getPermission())) {
                            cosmetic = null;
                            open(tries);
                            break;
                        }
                    }

                    rarity = cosmetic.getCosmeticRarity();
                    balloons.remove(cosmetic);

                    this.description = section.getString(decryptString(-29694, 6891));

                    if (!language.getString(decryptString(-29578, 9253)).isEmpty()) {
                        broadcast(formatReward(language.getString(decryptString(-29595, -7784)), cosmetic));
                    }
                    break;
                }
                // Same flow as MORPH over the status pool, gated by the status weight.
                case STATUS: {
                    if (treasure.getStatus().getWeight() == 0 || statuses.isEmpty()) {
                        open(tries);
                        break;
                    }

                    cosmetic = statuses.get(RandomUtil.random.nextInt(statuses.size()));

                    if (section.getBoolean(decryptString(-29598, 23748))) {
                        if (player.hasPermission(cosmetic.getPermission())) {
                            cosmetic = null;
                            open(tries);
                            break;
                        }
                    }

                    rarity = cosmetic.getCosmeticRarity();
                    statuses.remove(cosmetic);

                    this.description = section.getString(decryptString(-29571, 26009));

                    if (!language.getString(decryptString(-29592, -16706)).isEmpty()) {
                        broadcast(formatReward(language.getString(decryptString(-29583, -2117)), cosmetic));
                    }
                    break;
                }
                // Same flow as MORPH over the arrow effect pool, except that the ownership reroll
                // switch is read from a different section entry than the one the other cosmetic
                // cases share.
                case ARROW_EFFECT: {
                    if (treasure.getArrowEffect().getWeight() == 0 || arrowEffects.isEmpty()) {
                        open(tries);
                        break;
                    }

                    cosmetic = arrowEffects.get(RandomUtil.random.nextInt(arrowEffects.size()));

                    if (section.getBoolean(decryptString(-29587, -21216))) {
                        if (player.hasPermission(cosmetic.getPermission())) {
                            cosmetic = null;
                            open(tries);
                            break;
                        }
                    }

                    rarity = cosmetic.getCosmeticRarity();
                    arrowEffects.remove(cosmetic);

                    this.description = section.getString(decryptString(-29582, -31673));

                    if (!language.getString(decryptString(-29572, 19450)).isEmpty()) {
                        broadcast(formatReward(language.getString(decryptString(-29584, 22883)), cosmetic));
                    }
                    break;
                }
                case CUSTOM_REWARD: {
                    // Weighted draw. For example, rewards A with weight 3 and B with weight 1 give
                    // the list A, A, A, B, so A holds three of the four slots; a weight of 0 or
                    // below adds nothing. The category weight is never checked here, only the
                    // reward weights.
                    List<TreasureReward> rewardList = new ArrayList<>();

                    // each reward is added as many times as its weight
                    for (TreasureReward reward : customRewards) {
                        for (int i = 0; i < reward.getWeight(); i++) {
                            rewardList.add(reward);
                        }
                    }

                    // With no positive weights, no custom reward can be drawn. This retries and
                    // then returns instead of breaking, so this call skips the post-switch step
                    // and the effects.
                    if (rewardList.isEmpty()) {
                        open(tries);
                        return;
                    }

                    TreasureReward reward = rewardList.get(RandomUtil.random.nextInt(rewardList.size()));
                    rewardList.clear();

                    // Each configured command runs as the console, with the player placeholder
                    // replaced by the player's name. It is the same table entry that the money
                    // broadcast uses.
                    for (String line : reward.getCommands()) {
                        plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), line.replace(decryptString(-29688, 23065), player.getName()));
                    }

                    // Custom rewards bring their own name, item and rarity. cosmetic stays null,
                    // so nothing after the switch overrides them.
                    this.name = reward.getName();
                    this.description = section.getString(decryptString(-29631, 25789));
                    this.displayItem = reward.getItem().getItemStack();
                    this.rarity = reward.getRarity();

                    // An empty broadcast message skips the announcement. applyPlaceholders reads
                    // rarity, which was set just above.
                    if (!reward.getBroadcastMessage().isEmpty()) {
                        broadcast(applyPlaceholders(reward.getBroadcastMessage()));
                    }
                    break;
                }
            }

            // Acts only on cosmetic and ammo draws that got past their checks. Rejected draws
            // clear cosmetic before retrying, so this never acts on a cosmetic that was turned
            // down.
            if (cosmetic != null) {
                if (unlocksCosmetic) {
                    this.name = cosmetic.getName();

                    // Grants the unlock by running the configured console command with the
                    // cosmetic's permission.
                    runRewardCommand(cosmetic.getPermission());
                }

                // Ammo reaches this line too, so an ammo roll shows the gadget's item even though
                // it keeps its own name.
                this.displayItem = cosmetic.getItemBuilder().getItemStack();
            }

            // Effects follow the rarity. COMMON gets one firework, RARE a repeating firework task
            // plus the wither death sound, and LEGENDARY its own repeating task plus the ender
            // dragon death sound; any other value, including null, plays nothing.
            if (rarity == CosmeticRarity.COMMON) {
                spawnFirework(location);
            }

            if (rarity == CosmeticRarity.RARE) {
                startFireworkTask(location);

                SoundType.ENTITY_WITHER_DEATH.play(location, 0.4f, 1);
            }

            if (rarity == CosmeticRarity.LEGENDARY) {
                startLegendaryFireworkTask(location);

                SoundType.ENTITY_ENDER_DRAGON_DEATH.play(location, 0.3f, 2);
            }
        } catch (Exception e) {
            // Logs the message from the table together with the stack trace. The exception is not
            // rethrown.
            plugin.getLogger().log(Level.WARNING, decryptString(-29577, -22913), e);
        }
    }

    /**
     * Fills in custom reward broadcasts by replacing the player placeholder and a rarity
     * placeholder with getRarityPrefix, so the result depends on the current rarity.
     */
    private String applyPlaceholders(String message) {
        return message.replace(decryptString(-29688, 23065), player.getName()).replace(decryptString(-29591, 14013), getRarityPrefix());
    }

    /**
     * Runs four replacements in turn: player name, rarity prefix, a rarity-specific text and the
     * cosmetic's name. The rarity text's key is built as prefix + part + suffix, with the part
     * chosen for COMMON, RARE or anything else, so LEGENDARY and null share the last key. The key
     * is looked up in a separate config on every call.
     */
    private String formatReward(String message, AbstractCosmeticType cosmetic) {
        return message
                .replace(decryptString(-29688, 23065), player.getName())
                .replace(decryptString(-29693, 22859), getRarityPrefix())
                .replace(decryptString(-29579, -14257),
                        plugin.getConfigManager().getConfig(decryptString(-29626, 16203)).getString(decryptString(-29614, -30813) + (rarity == CosmeticRarity.COMMON ? decryptString(-29695, 2701) : (rarity == CosmeticRarity.RARE ? decryptString(-29618, -21443) : decryptString(-29585, -25413))) + decryptString(-29596, 27982)))
                .replace(decryptString(-29615, -17259), cosmetic.getName());
    }

    /**
     * Dispatches one console command built from a config template, with its player and permission
     * placeholders replaced. This is how a cosmetic unlock is granted, so what an unlock does
     * depends entirely on that template.
     */
    private void runRewardCommand(String permission) {
        plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(),
                plugin.getConfigManager().getConfig(decryptString(-29623, 10559)).getString(decryptString(-29590, -19263))
                        .replace(decryptString(-29628, 15317), player.getName())
                        .replace(decryptString(-29617, 1389), permission));
    }

    /**
     * Spawns in the player's world at the given coordinates, even if the location names another
     * world. The effect is a plain aqua burst fading to white, with no flicker and no trail.
     */
    private void spawnFirework(Location location) {
        Firework firework = player.getWorld().spawn(location, Firework.class);

        FireworkMeta meta = firework.getFireworkMeta();
        meta.addEffect(FireworkEffect.builder()
                .flicker(false)
                .trail(false)
                .with(FireworkEffect.Type.BURST)
                .withColor(Color.AQUA)
                .withFade(Color.WHITE)
                .build());
        firework.setFireworkMeta(meta);
        EntityUtils.markEntity(firework);

        // Detonating after 2 server ticks makes the firework burst almost where it spawned instead
        // of flying up. The Bukkit scheduler runs the method reference on the main server thread.
        plugin.getServer().getScheduler().runTaskLater(plugin, firework::detonate, 2);
    }

    /**
     * Starts the RARE effect: a FireworkTask given this opener and the location, run at once and
     * then every 3 ticks by runTaskTimer.
     */
    private void startFireworkTask(Location loc) {
        new FireworkTask(this, loc).runTaskTimer(plugin, 0, 3);
    }

    /**
     * Starts the LEGENDARY effect the same way, with the same zero delay and 3-tick period, but
     * with LegendaryFireworkTask.
     */
    private void startLegendaryFireworkTask(Location loc) {
        new LegendaryFireworkTask(this, loc).runTaskTimer(plugin, 0, 3);
    }

    /**
     * Sends the message to every online player. The loop variable shadows the player field, so
     * inside the loop player is the recipient, not the one opening the treasure.
     */
    private void broadcast(String message) {
        for (Player player : plugin.getServer().getOnlinePlayers()) {
            player.sendMessage(message);
        }
    }

    /**
     * Joins the rarity prefix and the rolled name. Before any roll this is the prefix chosen for a
     * null rarity followed by the table name set in the constructor.
     */
    public String getDisplayName() {
        return getRarityPrefix() + name;
    }

    /**
     * Built the same way as the display name, so an empty description still yields the bare rarity
     * prefix.
     */
    public String getDisplayDescription() {
        return getRarityPrefix() + description;
    }

    /**
     * Reads from the same config as open's section, under a key built as prefix + part + suffix.
     * COMMON and RARE have their own parts, and anything else, LEGENDARY or null, shares the
     * third. A change to the rarity field changes the result of every later getter call.
     */
    private String getRarityPrefix() {
        return plugin.getConfigManager().getConfig(decryptString(-29690, -30703)).getString(decryptString(-29625, -1912) + (rarity == CosmeticRarity.COMMON ? decryptString(-29576, 1671) : (rarity == CosmeticRarity.RARE ? decryptString(-29589, -26462) : decryptString(-29696, 12974))) + decryptString(-29573, -19866));
    }

    /**
     * Returns the stored ItemStack itself, not a copy, so a caller that changes it also changes
     * what this opener reports.
     */
    public ItemStack getItem() {
        return displayItem;
    }

    public static void setStrings(String[] array) {
        strings = array;
    }

    public static String[] getStrings() {
        return strings;
    }

    // decodes an entry of the string table on first use and caches it
    private static String decryptString(int id, int key) {
        // Maps the id to a table slot by XORing with 0xFFFF8C41 and keeping the low 16 bits. For
        // example, -29574 is 0xFFFF8C7A, and 0xFFFF8C7A ^ 0xFFFF8C41 = 0x3B, which is slot 59
        // inside the 75-entry table.
        int slot = (id ^ 0xFFFF8C41) & 0xFFFF;
        // Only the first call for a slot decodes it. Later calls return the cached String whatever
        // key they pass, so each slot must always be used with the same key, and calls with
        // identical arguments share one result.
        if (cache[slot] == null) {
            // toCharArray returns a fresh array, so decoding it in place leaves the table entry
            // unchanged for the cache check.
            char[] chars = encryptedStrings[slot].toCharArray();
            int seed;
            // The low byte of the entry's first char selects a seed from this switch. Values 0 to
            // 254 each have a case, and 255 falls to the default.
            switch (chars[0] & 0xFF) {
                case 0: {
                    seed = 156;
                    break;
                }
                case 1: {
                    seed = 65;
                    break;
                }
                case 2: {
                    seed = 158;
                    break;
                }
                case 3: {
                    seed = 88;
                    break;
                }
                case 4: {
                    seed = 44;
                    break;
                }
                case 5: {
                    seed = 69;
                    break;
                }
                case 6: {
                    seed = 188;
                    break;
                }
                case 7: {
                    seed = 150;
                    break;
                }
                case 8: {
                    seed = 85;
                    break;
                }
                case 9: {
                    seed = 77;
                    break;
                }
                case 10: {
                    seed = 42;
                    break;
                }
                case 11: {
                    seed = 141;
                    break;
                }
                case 12: {
                    seed = 89;
                    break;
                }
                case 13: {
                    seed = 220;
                    break;
                }
                case 14: {
                    seed = 139;
                    break;
                }
                case 15: {
                    seed = 178;
                    break;
                }
                case 16: {
                    seed = 176;
                    break;
                }
                case 17: {
                    seed = 53;
                    break;
                }
                case 18: {
                    seed = 189;
                    break;
                }
                case 19: {
                    seed = 250;
                    break;
                }
                case 20: {
                    seed = 1;
                    break;
                }
                case 21: {
                    seed = 238;
                    break;
                }
                case 22: {
                    seed = 231;
                    break;
                }
                case 23: {
                    seed = 255;
                    break;
                }
                case 24: {
                    seed = 187;
                    break;
                }
                case 25: {
                    seed = 197;
                    break;
                }
                case 26: {
                    seed = 137;
                    break;
                }
                case 27: {
                    seed = 198;
                    break;
                }
                case 28: {
                    seed = 160;
                    break;
                }
                case 29: {
                    seed = 40;
                    break;
                }
                case 30: {
                    seed = 182;
                    break;
                }
                case 31: {
                    seed = 170;
                    break;
                }
                case 32: {
                    seed = 52;
                    break;
                }
                case 33: {
                    seed = 204;
                    break;
                }
                case 34: {
                    seed = 216;
                    break;
                }
                case 35: {
                    seed = 161;
                    break;
                }
                case 36: {
                    seed = 93;
                    break;
                }
                case 37: {
                    seed = 163;
                    break;
                }
                case 38: {
                    seed = 71;
                    break;
                }
                case 39: {
                    seed = 206;
                    break;
                }
                case 40: {
                    seed = 203;
                    break;
                }
                case 41: {
                    seed = 168;
                    break;
                }
                case 42: {
                    seed = 155;
                    break;
                }
                case 43: {
                    seed = 159;
                    break;
                }
                case 44: {
                    seed = 210;
                    break;
                }
                case 45: {
                    seed = 98;
                    break;
                }
                case 46: {
                    seed = 200;
                    break;
                }
                case 47: {
                    seed = 56;
                    break;
                }
                case 48: {
                    seed = 237;
                    break;
                }
                case 49: {
                    seed = 179;
                    break;
                }
                case 50: {
                    seed = 194;
                    break;
                }
                case 51: {
                    seed = 149;
                    break;
                }
                case 52: {
                    seed = 185;
                    break;
                }
                case 53: {
                    seed = 234;
                    break;
                }
                case 54: {
                    seed = 8;
                    break;
                }
                case 55: {
                    seed = 36;
                    break;
                }
                case 56: {
                    seed = 126;
                    break;
                }
                case 57: {
                    seed = 162;
                    break;
                }
                case 58: {
                    seed = 243;
                    break;
                }
                case 59: {
                    seed = 18;
                    break;
                }
                case 60: {
                    seed = 3;
                    break;
                }
                case 61: {
                    seed = 123;
                    break;
                }
                case 62: {
                    seed = 222;
                    break;
                }
                case 63: {
                    seed = 83;
                    break;
                }
                case 64: {
                    seed = 248;
                    break;
                }
                case 65: {
                    seed = 26;
                    break;
                }
                case 66: {
                    seed = 9;
                    break;
                }
                case 67: {
                    seed = 17;
                    break;
                }
                case 68: {
                    seed = 90;
                    break;
                }
                case 69: {
                    seed = 22;
                    break;
                }
                case 70: {
                    seed = 254;
                    break;
                }
                case 71: {
                    seed = 192;
                    break;
                }
                case 72: {
                    seed = 32;
                    break;
                }
                case 73: {
                    seed = 73;
                    break;
                }
                case 74: {
                    seed = 240;
                    break;
                }
                case 75: {
                    seed = 152;
                    break;
                }
                case 76: {
                    seed = 6;
                    break;
                }
                case 77: {
                    seed = 172;
                    break;
                }
                case 78: {
                    seed = 128;
                    break;
                }
                case 79: {
                    seed = 94;
                    break;
                }
                case 80: {
                    seed = 217;
                    break;
                }
                case 81: {
                    seed = 167;
                    break;
                }
                case 82: {
                    seed = 20;
                    break;
                }
                case 83: {
                    seed = 120;
                    break;
                }
                case 84: {
                    seed = 80;
                    break;
                }
                case 85: {
                    seed = 191;
                    break;
                }
                case 86: {
                    seed = 91;
                    break;
                }
                case 87: {
                    seed = 118;
                    break;
                }
                case 88: {
                    seed = 104;
                    break;
                }
                case 89: {
                    seed = 134;
                    break;
                }
                case 90: {
                    seed = 33;
                    break;
                }
                case 91: {
                    seed = 29;
                    break;
                }
                case 92: {
                    seed = 129;
                    break;
                }
                case 93: {
                    seed = 81;
                    break;
                }
                case 94: {
                    seed = 154;
                    break;
                }
                case 95: {
                    seed = 43;
                    break;
                }
                case 96: {
                    seed = 165;
                    break;
                }
                case 97: {
                    seed = 124;
                    break;
                }
                case 98: {
                    seed = 226;
                    break;
                }
                case 99: {
                    seed = 75;
                    break;
                }
                case 100: {
                    seed = 113;
                    break;
                }
                case 101: {
                    seed = 61;
                    break;
                }
                case 102: {
                    seed = 145;
                    break;
                }
                case 103: {
                    seed = 11;
                    break;
                }
                case 104: {
                    seed = 157;
                    break;
                }
                case 105: {
                    seed = 101;
                    break;
                }
                case 106: {
                    seed = 7;
                    break;
                }
                case 107: {
                    seed = 105;
                    break;
                }
                case 108: {
                    seed = 19;
                    break;
                }
                case 109: {
                    seed = 212;
                    break;
                }
                case 110: {
                    seed = 74;
                    break;
                }
                case 111: {
                    seed = 2;
                    break;
                }
                case 112: {
                    seed = 218;
                    break;
                }
                case 113: {
                    seed = 190;
                    break;
                }
                case 114: {
                    seed = 112;
                    break;
                }
                case 115: {
                    seed = 195;
                    break;
                }
                case 116: {
                    seed = 148;
                    break;
                }
                case 117: {
                    seed = 135;
                    break;
                }
                case 118: {
                    seed = 0;
                    break;
                }
                case 119: {
                    seed = 232;
                    break;
                }
                case 120: {
                    seed = 34;
                    break;
                }
                case 121: {
                    seed = 82;
                    break;
                }
                case 122: {
                    seed = 86;
                    break;
                }
                case 123: {
                    seed = 230;
                    break;
                }
                case 124: {
                    seed = 171;
                    break;
                }
                case 125: {
                    seed = 241;
                    break;
                }
                case 126: {
                    seed = 116;
                    break;
                }
                case 127: {
                    seed = 251;
                    break;
                }
                case 128: {
                    seed = 39;
                    break;
                }
                case 129: {
                    seed = 246;
                    break;
                }
                case 130: {
                    seed = 208;
                    break;
                }
                case 131: {
                    seed = 107;
                    break;
                }
                case 132: {
                    seed = 242;
                    break;
                }
                case 133: {
                    seed = 169;
                    break;
                }
                case 134: {
                    seed = 146;
                    break;
                }
                case 135: {
                    seed = 209;
                    break;
                }
                case 136: {
                    seed = 211;
                    break;
                }
                case 137: {
                    seed = 252;
                    break;
                }
                case 138: {
                    seed = 59;
                    break;
                }
                case 139: {
                    seed = 16;
                    break;
                }
                case 140: {
                    seed = 84;
                    break;
                }
                case 141: {
                    seed = 233;
                    break;
                }
                case 142: {
                    seed = 207;
                    break;
                }
                case 143: {
                    seed = 153;
                    break;
                }
                case 144: {
                    seed = 12;
                    break;
                }
                case 145: {
                    seed = 35;
                    break;
                }
                case 146: {
                    seed = 229;
                    break;
                }
                case 147: {
                    seed = 213;
                    break;
                }
                case 148: {
                    seed = 119;
                    break;
                }
                case 149: {
                    seed = 180;
                    break;
                }
                case 150: {
                    seed = 66;
                    break;
                }
                case 151: {
                    seed = 177;
                    break;
                }
                case 152: {
                    seed = 5;
                    break;
                }
                case 153: {
                    seed = 125;
                    break;
                }
                case 154: {
                    seed = 103;
                    break;
                }
                case 155: {
                    seed = 143;
                    break;
                }
                case 156: {
                    seed = 144;
                    break;
                }
                case 157: {
                    seed = 247;
                    break;
                }
                case 158: {
                    seed = 181;
                    break;
                }
                case 159: {
                    seed = 151;
                    break;
                }
                case 160: {
                    seed = 68;
                    break;
                }
                case 161: {
                    seed = 221;
                    break;
                }
                case 162: {
                    seed = 23;
                    break;
                }
                case 163: {
                    seed = 205;
                    break;
                }
                case 164: {
                    seed = 202;
                    break;
                }
                case 165: {
                    seed = 228;
                    break;
                }
                case 166: {
                    seed = 106;
                    break;
                }
                case 167: {
                    seed = 92;
                    break;
                }
                case 168: {
                    seed = 58;
                    break;
                }
                case 169: {
                    seed = 166;
                    break;
                }
                case 170: {
                    seed = 49;
                    break;
                }
                case 171: {
                    seed = 132;
                    break;
                }
                case 172: {
                    seed = 46;
                    break;
                }
                case 173: {
                    seed = 127;
                    break;
                }
                case 174: {
                    seed = 225;
                    break;
                }
                case 175: {
                    seed = 51;
                    break;
                }
                case 176: {
                    seed = 249;
                    break;
                }
                case 177: {
                    seed = 224;
                    break;
                }
                case 178: {
                    seed = 62;
                    break;
                }
                case 179: {
                    seed = 236;
                    break;
                }
                case 180: {
                    seed = 108;
                    break;
                }
                case 181: {
                    seed = 183;
                    break;
                }
                case 182: {
                    seed = 214;
                    break;
                }
                case 183: {
                    seed = 50;
                    break;
                }
                case 184: {
                    seed = 55;
                    break;
                }
                case 185: {
                    seed = 227;
                    break;
                }
                case 186: {
                    seed = 244;
                    break;
                }
                case 187: {
                    seed = 14;
                    break;
                }
                case 188: {
                    seed = 70;
                    break;
                }
                case 189: {
                    seed = 79;
                    break;
                }
                case 190: {
                    seed = 21;
                    break;
                }
                case 191: {
                    seed = 45;
                    break;
                }
                case 192: {
                    seed = 235;
                    break;
                }
                case 193: {
                    seed = 174;
                    break;
                }
                case 194: {
                    seed = 76;
                    break;
                }
                case 195: {
                    seed = 78;
                    break;
                }
                case 196: {
                    seed = 193;
                    break;
                }
                case 197: {
                    seed = 199;
                    break;
                }
                case 198: {
                    seed = 13;
                    break;
                }
                case 199: {
                    seed = 109;
                    break;
                }
                case 200: {
                    seed = 142;
                    break;
                }
                case 201: {
                    seed = 110;
                    break;
                }
                case 202: {
                    seed = 54;
                    break;
                }
                case 203: {
                    seed = 136;
                    break;
                }
                case 204: {
                    seed = 60;
                    break;
                }
                case 205: {
                    seed = 97;
                    break;
                }
                case 206: {
                    seed = 96;
                    break;
                }
                case 207: {
                    seed = 245;
                    break;
                }
                case 208: {
                    seed = 102;
                    break;
                }
                case 209: {
                    seed = 130;
                    break;
                }
                case 210: {
                    seed = 28;
                    break;
                }
                case 211: {
                    seed = 15;
                    break;
                }
                case 212: {
                    seed = 138;
                    break;
                }
                case 213: {
                    seed = 27;
                    break;
                }
                case 214: {
                    seed = 87;
                    break;
                }
                case 215: {
                    seed = 253;
                    break;
                }
                case 216: {
                    seed = 140;
                    break;
                }
                case 217: {
                    seed = 95;
                    break;
                }
                case 218: {
                    seed = 30;
                    break;
                }
                case 219: {
                    seed = 122;
                    break;
                }
                case 220: {
                    seed = 4;
                    break;
                }
                case 221: {
                    seed = 133;
                    break;
                }
                case 222: {
                    seed = 48;
                    break;
                }
                case 223: {
                    seed = 115;
                    break;
                }
                case 224: {
                    seed = 57;
                    break;
                }
                case 225: {
                    seed = 37;
                    break;
                }
                case 226: {
                    seed = 173;
                    break;
                }
                case 227: {
                    seed = 41;
                    break;
                }
                case 228: {
                    seed = 25;
                    break;
                }
                case 229: {
                    seed = 223;
                    break;
                }
                case 230: {
                    seed = 111;
                    break;
                }
                case 231: {
                    seed = 201;
                    break;
                }
                case 232: {
                    seed = 63;
                    break;
                }
                case 233: {
                    seed = 31;
                    break;
                }
                case 234: {
                    seed = 24;
                    break;
                }
                case 235: {
                    seed = 175;
                    break;
                }
                case 236: {
                    seed = 64;
                    break;
                }
                case 237: {
                    seed = 239;
                    break;
                }
                case 238: {
                    seed = 121;
                    break;
                }
                case 239: {
                    seed = 186;
                    break;
                }
                case 240: {
                    seed = 219;
                    break;
                }
                case 241: {
                    seed = 164;
                    break;
                }
                case 242: {
                    seed = 147;
                    break;
                }
                case 243: {
                    seed = 117;
                    break;
                }
                case 244: {
                    seed = 196;
                    break;
                }
                case 245: {
                    seed = 184;
                    break;
                }
                case 246: {
                    seed = 215;
                    break;
                }
                case 247: {
                    seed = 114;
                    break;
                }
                case 248: {
                    seed = 100;
                    break;
                }
                case 249: {
                    seed = 67;
                    break;
                }
                case 250: {
                    seed = 131;
                    break;
                }
                case 251: {
                    seed = 72;
                    break;
                }
                case 252: {
                    seed = 38;
                    break;
                }
                case 253: {
                    seed = 99;
                    break;
                }
                case 254: {
                    seed = 10;
                    break;
                }
                default: {
                    seed = 47;
                    break;
                }
            }
            // Splits the key's low 16 bits into two bytes, subtracts the seed from each and wraps
            // the result into 0..255. For example, key 28816 is 0x7090, so with a seed of 156 the
            // even key is 144 - 156 = -12, wrapped to 244, and the odd key is 112 - 156 = -44,
            // wrapped to 212.
            int evenKey = (key & 0xFF) - seed;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((key & 0xFFFF) >>> 8) - seed;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions use separate rolling keys, so the two interleaved streams of
            // chars are decoded independently of each other.
            for (int index = 0; index < chars.length; index++) {
                if (index % 2 == 0) {
                    chars[index] = (char) (chars[index] ^ evenKey);
                    // Rotates the 8-bit key right by 3 and XORs in the char just produced, so 244
                    // (11110100) becomes 158 (10011110) before the XOR. Each char therefore
                    // depends on every earlier char of the same parity, decoding must run front to
                    // back, and & 0xFF keeps the key a byte.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xFF;
                } else {
                    chars[index] = (char) (chars[index] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xFF;
                }
            }
            // Interned and stored, so every later lookup of this slot returns the same String
            // instance.
            cache[slot] = new String(chars).intern();
        }
        return cache[slot];
    }

    /**
     * Encoded table, one entry per slot, filled by the static initializer before any decryptString
     * call.
     */
    private static final String[] encryptedStrings;

    /**
     * Decoded strings per slot, each null until its first use. It has the same length as the table
     * so that every slot index fits.
     */
    private static final String[] cache;

    // unpacks the string table from two packed blocks of length-prefixed chunks
    static {
        // Holds up to 75 entries, so slots computed by decryptString must fall below 75.
        String[] decoded = new String[75];
        int count = 0;
        setStrings(null);
        // The first packed block. The loop walks it chunk by chunk, then switches to the second
        // block.
        String packed = "";
        int packedLength = packed.length();
        // Gives the first chunk's length here, 46 for '.', because the block itself holds a length
        // char only in front of each later chunk.
        char chunkLength = '.';
        // Starts at -1 because the loop increments before reading. That puts the first chunk at
        // index 0 and later steps over each length char.
        int position = -1;
        // Each block has its own key, which is XORed with a mask that cycles every 7 chars.
        int blockKey = 27;
        boolean lastBlock = false;
        while (true) {
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // Masks run 80, 5, 66, 78, 115, 99, 28 by index mod 7. With blockKey 27, the first
                // char is XORed with 27 ^ 80 = 75 and the eighth char with the same value again.
                switch (index % 7) {
                    case 0: {
                        mask = 80;
                        break;
                    }
                    case 1: {
                        mask = 5;
                        break;
                    }
                    case 2: {
                        mask = 66;
                        break;
                    }
                    case 3: {
                        mask = 78;
                        break;
                    }
                    case 4: {
                        mask = 115;
                        break;
                    }
                    case 5: {
                        mask = 99;
                        break;
                    }
                    default: {
                        mask = 28;
                        break;
                    }
                }
                chars[index] = (char) (chars[index] ^ (blockKey ^ mask));
                index++;
            } while (index < chars.length);
            // Chunks fill decoded in order, so a chunk's position across both blocks is its slot
            // number.
            decoded[count++] = new String(chars).intern();
            // Advances past the chunk. If the block has more, the char there is the next chunk's
            // length and the next pass's increment steps over it: a first chunk of 46 chars fills
            // 0..45, the next length sits at 46 and its text starts at 47.
            if ((position += chunkLength) < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            // Running out of the second block ends the loop. Running out of the first loads the
            // second block with its own first length ('\b', 8), key 25 and the last-block flag.
            if (lastBlock) {
                break;
            }
            packed = "";
            packedLength = packed.length();
            chunkLength = '\b';
            position = -1;
            blockKey = 25;
            lastBlock = true;
        }
        // The cache starts empty, so each entry is decoded lazily on its first decryptString call.
        encryptedStrings = decoded;
        cache = new String[75];
    }
}
