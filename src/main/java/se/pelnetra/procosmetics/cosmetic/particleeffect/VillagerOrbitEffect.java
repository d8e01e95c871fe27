/*
 * Orbits one happy-villager particle around the player at radius 1 while bobbing it up and down,
 * one point per update, whether or not the user moves.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Location;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.MathUtil;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.ParticleType;

public class VillagerOrbitEffect extends AbstractParticleEffect
{
	private int angle;

	public VillagerOrbitEffect(ProCosmetics plugin, User user, ParticleEffectType type)
	{
		super(plugin, user, type);
	}

	@Override
	public void onUpdate()
	{
		// Angle 9 gives 90 degrees, so x 1 and z 0; an orbit takes 36 ticks.
		final float radians = 10.0f * MathUtil.toRadians(angle);

		final float x = MathUtil.sin(radians);
		// Rises 2 degrees per tick, so it bobs between 0.2 and 2.2 over 180 ticks.
		final float y = MathUtil.sin(0.2f * radians) + 1.2f;
		final float z = MathUtil.cos(radians);

		final Location location = player.getLocation();
		ParticleEffects.showParticle(ParticleType.VILLAGER_HAPPY, location.add(x, y, z));

		angle += 1;
		if(angle > 360)
		{
			angle = 0;
		}
	}
}
