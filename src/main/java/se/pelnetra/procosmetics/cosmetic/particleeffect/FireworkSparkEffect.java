/*
 * While the user moves, fires two upward sparks at points 0.1 to either side of the feet along the
 * yaw; when still, or also while moving if getFlagB() is zero, places sparks on a turning circle
 * of radius 2.5, 0.4 above the feet. With the flag zero, the circle loop stops after its first
 * point and angle does not advance.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Location;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.MathUtil;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.ParticleType;
import se.pelnetra.procosmetics.util.ReflectionUtil;

public class FireworkSparkEffect extends AbstractParticleEffect
{
	private int angle;

	public FireworkSparkEffect(ProCosmetics plugin, User user, ParticleEffectType type)
	{
		super(plugin, user, type);
	}

	@Override
	public void onUpdate()
	{
		final int flag = ReflectionUtil.getFlagB();
		final Location location = player.getLocation().add(0, 0.1, 0);
		if(user.isMoving())
		{
			final float yaw = MathUtil.toRadians(location.getYaw());
			final float radius = 0.1f;
			// Offset of length 0.1 in the yaw direction.
			final float x = radius * MathUtil.cos(yaw);
			final float z = radius * MathUtil.sin(yaw);
			final Vector vector = new Vector(0, 0.6, 0);
			ParticleEffects.showParticleVector(ParticleType.FIREWORKS_SPARK, location.add(x, 0, z), vector, 0.3);
			// Subtracting twice the offset moves to the mirrored point on the other side.
			ParticleEffects.showParticleVector(ParticleType.FIREWORKS_SPARK, location.subtract(2 * x, 0, 2 * z), vector, 0.3);
			if(flag != 0)
			{
			return;
			}
		}
		location.add(0, 0.3, 0);
		final Vector vector = new Vector();
		final int count = 5;
		final float speed = 4;
		final float radius = 2.5f;
		// 72 degrees between the five points.
		final float step = 360f / count;

		update:
		{
			for(int i = 0; i < count; i++)
			{
				final float offset = step * i;
				// Speed multiplies the offset too: at angle 0, point 1 sits at 4 × 72 = 288
				// degrees, still giving five distinct spots.
				final float radians = speed * MathUtil.toRadians(offset + angle);
				final float x = radius * MathUtil.sin(radians);
				final float z = radius * MathUtil.cos(radians);
				// The vector is reused, so each point passes its own offset as its motion vector.
				vector.setX(x).setZ(z);
				final Location point = location.clone().add(x, 0, z);
				ParticleEffects.showParticleVector(ParticleType.FIREWORKS_SPARK, point, vector, -0.1);
				if(flag == 0)
				{
				break update;
				}
			}

			angle += 1;
		}

		// Keeps angle within 0 to 360.
		if(angle > 360)
		{
			angle = 0;
		}
	}
}
