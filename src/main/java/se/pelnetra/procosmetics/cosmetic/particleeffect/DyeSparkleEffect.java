/*
 * Sprays red, green and bone-meal item particles at waist height while the user moves; when still,
 * or also while moving if getFlagB() returns zero, draws the same three at a point circling 1.8
 * above that height.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Location;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.DustColors;
import se.pelnetra.procosmetics.util.MathUtil;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.ReflectionUtil;

public class DyeSparkleEffect extends AbstractParticleEffect
{
	/**
	 * Degree counter from 0 to 360; times 10, it completes a circle every 36 ticks.
	 */
	private int angle;

	public DyeSparkleEffect(ProCosmetics plugin, User user, ParticleEffectType type)
	{
		super(plugin, user, type);
	}

	@Override
	public void onUpdate()
	{
		final int flag = ReflectionUtil.getFlagB();
		final Location location = player.getLocation().add(0, 0.6, 0);
		if(user.isMoving())
		{
			ParticleEffects.showFallingItemRepeated(location, 0.2, 0.2, 0.2, DustColors.RED_DYE.toItemStack(), 0, 2);
			ParticleEffects.showFallingItemRepeated(location, 0.2, 0.2, 0.2, DustColors.GREEN_DYE.toItemStack(), 0, 2);
			ParticleEffects.showFallingItemRepeated(location, 0.2, 0.2, 0.2, DustColors.BONE_MEAL.toItemStack(), 0, 2);
			if(flag != 0)
			{
			return;
			}
		}

		// For angle 9, radians equal 90 degrees, giving x 0 and z 1.
		final float radians = 10.0f * MathUtil.toRadians(angle);
		final float x = MathUtil.cos(radians);
		final float z = MathUtil.sin(radians);
		// Lands 2.4 above the feet on a circle of radius 1.
		location.add(x, 1.8, z);
		ParticleEffects.showFallingItemRepeated(location, 0.2, 0.2, 0.2, DustColors.RED_DYE.toItemStack(), 0, 3);
		ParticleEffects.showFallingItemRepeated(location, 0.2, 0.2, 0.2, DustColors.GREEN_DYE.toItemStack(), 0, 3);
		ParticleEffects.showFallingItemRepeated(location, 0.2, 0.2, 0.2, DustColors.BONE_MEAL.toItemStack(), 0, 3);

		angle += 1;
		// At 360 the point equals the one at 0, so one position repeats at the wrap.
		if(angle > 360)
		{
			angle = 0;
		}
	}
}
