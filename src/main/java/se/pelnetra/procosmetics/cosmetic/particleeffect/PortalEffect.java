/*
 * While the user moves, shows portal and dust particles at the feet and stops there if getFlagB()
 * is nonzero. Otherwise, when the flag is nonzero, draws a six-armed dust spiral turning with tick
 * and a burst every fourth tick; when it is zero the spiral is skipped and the burst of a flame
 * aimed at the feet plus portal particles runs each tick.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Location;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.MathUtil;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.ParticleType;
import se.pelnetra.procosmetics.util.RandomUtil;
import se.pelnetra.procosmetics.util.ReflectionUtil;

public class PortalEffect extends AbstractParticleEffect
{
	/**
	 * Runs from 0 to 360 and drives both the rotation and the burst timing.
	 */
	private int tick;

	public PortalEffect(ProCosmetics plugin, User user, ParticleEffectType type)
	{
		super(plugin, user, type);
	}

	@Override
	public void onUpdate()
	{
		final int flag = ReflectionUtil.getFlagB();
		final Location location = player.getLocation();
		if(user.isMoving())
		{
			ParticleEffects.showParticleAreaRepeated(ParticleType.PORTAL, location, 0.1, 0.1, 0.1, 0, 4);
			// This add changes location, so a fall-through spiral sits 0.4 above the feet instead
			// of 0.1.
			ParticleEffects.showDustParticleRepeated(ParticleType.REDSTONE, location.add(0, 0.3, 0), 0, 0, 0, 0, 2);
			if(flag != 0)
			{
			return;
			}
		}

		location.add(0, 0.1, 0);
		final Vector vector = new Vector();
		final float scale = 1.0f;
		final float rotation = 0.02f * tick;
		final float arms = 6;
		// 60 degrees between arms.
		final float armAngle = 2 * MathUtil.PI / arms;
		// Stays 0 when the spiral is skipped, so the burst runs that tick.
		int phase = 0;

		spiral:
		{
			for(int arm = 1; arm <= arms; arm++)
			{
				if(flag == 0)
				{
				break spiral;
				}

				for(int i = 0; i < 6; i++)
				{
					// Distances 0, 0.25 up to 1.25; adding distance to the arm angle curls each
					// arm by one radian per block.
					final float distance = i / 4f;
					final float radians = distance + armAngle * arm;
					final float length = distance * scale;
					final float x = MathUtil.cos(radians) * length;
					final float z = MathUtil.sin(radians) * length;
					vector.setX(x).setZ(z);

					// Rotation grows by 0.02 radians per tick, reaching 7.2 at tick 360.
					RandomUtil.rotateAroundAxisY(vector, rotation);
					location.add(vector);
					ParticleEffects.showDustParticle(ParticleType.REDSTONE, location, 0, 0, 0, 0);
					location.subtract(vector);
				}
			}

			phase = tick % 4;
		}

		if(phase == 0)
		{
			final Location origin = player.getLocation();
			final Location start = origin.clone().add(RandomUtil.randomBetween(-1.7, 1.7), RandomUtil.randomBetween(0.5, 0.7), RandomUtil.randomBetween(-1.7, 1.7));
			// Points from the random start back to the feet, so the flame moves toward the player.
			final Vector direction = origin.toVector().subtract(start.toVector());
			ParticleEffects.showParticleVector(ParticleType.FLAME, start, direction, 0.08);
			ParticleEffects.showParticleAreaRepeated(ParticleType.PORTAL, origin, 0.6, 0, 0.6, 0, 3);
		}

		tick++;
		if(tick > 360)
		{
			tick = 0;
		}
	}
}
