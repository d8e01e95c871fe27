/*
 * Defines the particle effect cosmetic types, each with a repeat delay in ticks. register() reads
 * "<path>.repeat-delay" from the config named by the type's category, then adds the type to the
 * PARTICLE_EFFECTS category. loadTypes() creates the twelve built-in effects, each paired with a
 * factory that builds its effect object for a user.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import se.pelnetra.procosmetics.cosmetic.AbstractCosmeticType;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.util.CosmeticIcon;

public class ParticleEffectType extends AbstractCosmeticType
{
	// Set in register(), which runs before the field initializers of this class
	private long repeatDelay;

	public ParticleEffectType(String key, String category, CosmeticIcon icon)
	{
		super(key, category, icon);
	}

	@Override
	protected void register()
	{
		// The delay is counted in server ticks. For example, 10 gives two runs a second at the
		// normal 20 ticks per second.
		repeatDelay = plugin.getConfigManager().getConfig(category).getLong(getPath() + ".repeat-delay");
		// Registered only after repeatDelay is set, so the category never sees a type without its
		// delay.
		CosmeticCategory.PARTICLE_EFFECTS.register(this);
	}

	/**
	 * Get the number of ticks between two runs of the effect
	 *
	 * @return The repeat delay in ticks
	 */
	public long getRepeatDelay()
	{
		return repeatDelay;
	}

	public static void loadTypes()
	{
		// The key names the config entry under particle-effects. The lambda casts the generic type
		// back to ParticleEffectType for the effect's constructor.
		new ParticleEffectType("color-cycle", "particle-effects", (plugin, user, type) -> new ColorCycleEffect(plugin, user, (ParticleEffectType) type));
		new ParticleEffectType("concrete-dust", "particle-effects", (plugin, user, type) -> new ConcreteDustEffect(plugin, user, (ParticleEffectType) type));
		new ParticleEffectType("dye-sparkle", "particle-effects", (plugin, user, type) -> new DyeSparkleEffect(plugin, user, (ParticleEffectType) type));
		new ParticleEffectType("firework-spark", "particle-effects", (plugin, user, type) -> new FireworkSparkEffect(plugin, user, (ParticleEffectType) type));
		new ParticleEffectType("flame-helix", "particle-effects", (plugin, user, type) -> new FlameHelixEffect(plugin, user, (ParticleEffectType) type));
		new ParticleEffectType("portal", "particle-effects", (plugin, user, type) -> new PortalEffect(plugin, user, (ParticleEffectType) type));
		new ParticleEffectType("rain-cloud", "particle-effects", (plugin, user, type) -> new RainCloudEffect(plugin, user, (ParticleEffectType) type));
		new ParticleEffectType("redstone-ring", "particle-effects", (plugin, user, type) -> new RedstoneRingEffect(plugin, user, (ParticleEffectType) type));
		new ParticleEffectType("redstone-wave", "particle-effects", (plugin, user, type) -> new RedstoneWaveEffect(plugin, user, (ParticleEffectType) type));
		new ParticleEffectType("smoke-trail", "particle-effects", (plugin, user, type) -> new SmokeTrailEffect(plugin, user, (ParticleEffectType) type));
		new ParticleEffectType("villager-orbit", "particle-effects", (plugin, user, type) -> new VillagerOrbitEffect(plugin, user, (ParticleEffectType) type));
		new ParticleEffectType("witch-flame", "particle-effects", (plugin, user, type) -> new WitchFlameEffect(plugin, user, (ParticleEffectType) type));
	}
}
