/*
 * While the user moves, splashes water at the feet and returns unless getFlagA() is nonzero;
 * otherwise draws a cloud above the player with drops falling from the same point.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Location;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.ParticleType;
import se.pelnetra.procosmetics.util.ReflectionUtil;

public class RainCloudEffect extends AbstractParticleEffect
{
	public RainCloudEffect(ProCosmetics plugin, User user, ParticleEffectType type)
	{
		super(plugin, user, type);
	}

	@Override
	public void onUpdate()
	{
		final int flag = ReflectionUtil.getFlagA();
		final Location location = player.getLocation();
		if(user.isMoving())
		{
			ParticleEffects.showParticleRepeated(ParticleType.WATER_SPLASH, location.add(0, 0.3, 0), 0, 5);
			if(flag == 0)
			{
			return;
			}
		}

		// The earlier add also moved location, so the cloud sits 3.1 above the feet after the
		// moving branch and 2.8 otherwise.
		ParticleEffects.showParticleAreaRepeated(ParticleType.CLOUD, location.add(0, 2.8, 0), 0.5, 0.1, 0.5, 0, 4);
		// Same point as the cloud, with a narrower spread.
		ParticleEffects.showParticleAreaRepeated(ParticleType.WATER_DROP, location, 0.25, 0.05, 0.25, 0, 2);
	}
}
