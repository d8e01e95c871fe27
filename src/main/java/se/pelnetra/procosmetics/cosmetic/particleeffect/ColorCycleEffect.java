/*
 * Draws a line of ten dust points through the player's position, turned to match the player's yaw,
 * in a colour that steps around the red-green-blue wheel only while the user is moving. When
 * getFlagA() returns nonzero, only the first point is drawn.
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

public class ColorCycleEffect extends AbstractParticleEffect
{
	/**
	 * Starts at pure red; steps of 15 keep every channel a multiple of 15 within 0 to 255.
	 */
	private int red = 255, green, blue;

	public ColorCycleEffect(ProCosmetics plugin, User user, ParticleEffectType type)
	{
		super(plugin, user, type);
	}

	@Override
	public void onUpdate()
	{
		final Location location = player.getLocation().add(0, 0.1, 0);
		// Points sit at -0.85, -0.65 and so on up to 0.95 along the rotated axis.
		float offset = -0.85f;
		
		final int flag = ReflectionUtil.getFlagA();
		final float yaw = -MathUtil.toRadians(location.getYaw());
		
		final Vector vector = new Vector();

		if(user.isMoving())
		{
			cycleColors();
		}

		for(int i = 0; i < 10; i++)
		{
			vector.setX(offset);
			vector.setZ(0);
			RandomUtil.rotateAroundAxisY(vector, yaw);
			location.add(vector);
			ParticleEffects.showDustParticleRepeated(ParticleType.REDSTONE, location, red, green, blue, 0, 2);
			// Restores the base so each point is offset from the same spot.
			location.subtract(vector);
			if(flag != 0)
			{
			break;
			}
			else
			{
			offset += 0.2;
			}
		}
	}

	/**
	 * Conditions are checked in order within one call, so at a corner two channels can move
	 * together: (255, 240, 0) becomes (255, 255, 0), then (240, 255, 0).
	 */
	private void cycleColors()
	{
		if(red == 255 && green < 255 && blue == 0)
		{
			green += 15;
		}
		if(green == 255 && red > 0 && blue == 0)
		{
			red -= 15;
		}
		if(green == 255 && blue < 255 && red == 0)
		{
			blue += 15;
		}
		if(blue == 255 && green > 0 && red == 0)
		{
			green -= 15;
		}
		if(blue == 255 && red < 255 && green == 0)
		{
			red += 15;
		}
		if(red == 255 && blue > 0 && green == 0)
		{
			blue -= 15;
		}
	}
}
