/*
 * Defines the death effect cosmetic type and loads the fixed set of death effects. Each type pairs
 * a key, its config file name and a factory that builds the effect object for a user. Unlike
 * gadgets or miniatures, register() reads no settings from config; it only adds the type to
 * DEATH_EFFECTS.
 */
package se.pelnetra.procosmetics.cosmetic.deatheffect;

import se.pelnetra.procosmetics.cosmetic.AbstractCosmeticType;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.util.CosmeticIcon;

public class DeathEffectType extends AbstractCosmeticType {

    public DeathEffectType(String key, String category, CosmeticIcon icon) {
        super(key, category, icon);
    }

    @Override
    protected void register() {
        // Nothing else is stored, so a death effect type carries only what the base type holds.
        CosmeticCategory.DEATH_EFFECTS.register(this);
    }

    /**
     * The constructed objects are not kept, so a type stays reachable only if register() placed it
     * in DEATH_EFFECTS. If a key repeats, getType returns the type loaded first, because it scans
     * the list in load order.
     */
    public static void loadTypes() {
        // The factory receives the type as the base class, hence the cast back to DeathEffectType
        // before the effect is built.
        new DeathEffectType("dye-burst", "death-effects", (plugin, user, type) -> new DyeBurstDeathEffect(plugin, user, (DeathEffectType) type));
        new DeathEffectType("enchant", "death-effects", (plugin, user, type) -> new EnchantDeathEffect(plugin, user, (DeathEffectType) type));
        new DeathEffectType("firework", "death-effects", (plugin, user, type) -> new FireworkDeathEffect(plugin, user, (DeathEffectType) type));
        new DeathEffectType("flame", "death-effects", (plugin, user, type) -> new FlameDeathEffect(plugin, user, (DeathEffectType) type));
        new DeathEffectType("heart", "death-effects", (plugin, user, type) -> new HeartDeathEffect(plugin, user, (DeathEffectType) type));
        new DeathEffectType("lapis-block", "death-effects", (plugin, user, type) -> new LapisBlockDeathEffect(plugin, user, (DeathEffectType) type));
        new DeathEffectType("lava", "death-effects", (plugin, user, type) -> new LavaDeathEffect(plugin, user, (DeathEffectType) type));
        new DeathEffectType("lightning", "death-effects", (plugin, user, type) -> new LightningDeathEffect(plugin, user, (DeathEffectType) type));
        new DeathEffectType("quartz-block", "death-effects", (plugin, user, type) -> new QuartzBlockDeathEffect(plugin, user, (DeathEffectType) type));
        new DeathEffectType("random-block", "death-effects", (plugin, user, type) -> new RandomBlockDeathEffect(plugin, user, (DeathEffectType) type));
        new DeathEffectType("random-spray", "death-effects", (plugin, user, type) -> new RandomSprayDeathEffect(plugin, user, (DeathEffectType) type));
        new DeathEffectType("redstone", "death-effects", (plugin, user, type) -> new RedstoneDeathEffect(plugin, user, (DeathEffectType) type));
        new DeathEffectType("smoke", "death-effects", (plugin, user, type) -> new SmokeDeathEffect(plugin, user, (DeathEffectType) type));
        new DeathEffectType("witch-spell", "death-effects", (plugin, user, type) -> new WitchSpellDeathEffect(plugin, user, (DeathEffectType) type));
    }
}
