/*
 * While the user moves, draws two witch-spell lines beside the feet along the yaw, and a nonzero
 * getFlagB() ends drawing there. Otherwise it adds a spell puff and two flame lines from 2.5
 * above, sloping to opposite sides of a rotating circle of radius 1.5. After drawing, when
 * Diagnostics is present, the flag is incremented and written back through setFlagB.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Location;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.Diagnostics;
import se.pelnetra.procosmetics.util.MathUtil;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.ParticleType;
import se.pelnetra.procosmetics.util.ReflectionUtil;

public class WitchFlameEffect extends AbstractParticleEffect
{
	private int angle;

	public WitchFlameEffect(ProCosmetics plugin, User user, ParticleEffectType type)
	{
		super(plugin, user, type);
	}

	@Override
	public void onUpdate()
	{
		int flag = ReflectionUtil.getFlagB();
		final Location location = player.getLocation();
		update:
		{
			if(user.isMoving())
			{
				final float yaw = MathUtil.toRadians(location.getYaw());
				final float radius = 0.12f;
				final float x = radius * MathUtil.cos(yaw);
				final float z = radius * MathUtil.sin(yaw);

				// Mutates location; after the mirror subtract the puff below starts 0.2 up and
				// offset the other way.
				location.add(x, 0.2, z);
				ParticleEffects.showParticleLine(ParticleType.SPELL_WITCH, location, 0, 1, 0, 0.2);
				location.subtract(2 * x, 0, 2 * z);
				ParticleEffects.showParticleLine(ParticleType.SPELL_WITCH, location, 0, 1, 0, 0.2);
				if(flag != 0)
				{
				break update;
				}
			}

			ParticleEffects.showParticleRepeated(ParticleType.SPELL_WITCH, location, 0.3, 2);
			location.add(0, 2.5, 0);
			// 8 degrees per tick, a full turn every 45 ticks.
			final float radians = 8.0f * MathUtil.toRadians(angle);
			final float radius = 1.5f;

			final float x = radius * MathUtil.cos(radians);
			final float z = radius * MathUtil.sin(radians);
			// The two lines use opposite horizontal parts, so they fan out to opposite sides.
			ParticleEffects.showParticleLine(ParticleType.FLAME, location, x, -1.5, z, 0.1);
			ParticleEffects.showParticleLine(ParticleType.FLAME, location, -x, -1.5, -z, 0.1);

			angle += 1;
			if(angle > 360)
			{
				angle = 0;
			}
		}
			
		// Runs even when the moving branch broke out of the block.
		if(Diagnostics.get() != null)
		{
			flag++;
			ReflectionUtil.setFlagB(flag);
		}
	}
}
