/*
 * While the user moves, puffs flame at the feet; when still, or also while moving if getFlagA() is
 * nonzero, draws two flames mirrored through the player whose distance swells and shrinks with
 * step while angle sweeps their direction.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Location;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.MathUtil;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.ParticleType;
import se.pelnetra.procosmetics.util.ReflectionUtil;

public class FlameHelixEffect extends AbstractParticleEffect
{
	private int step;
	private float angle;

	public FlameHelixEffect(ProCosmetics plugin, User user, ParticleEffectType type)
	{
		super(plugin, user, type);
	}

	@Override
	public void onUpdate()
	{
		final int flag = ReflectionUtil.getFlagA();
		final Location location = player.getLocation().add(0, 0.2, 0);
		
		if(user.isMoving())
		{
			ParticleEffects.showParticleRepeated(ParticleType.FLAME, location.add(0, 0.2, 0), 0.1, 1);
			// Returns early only when the flag is zero.
			if(flag == 0)
			{
			return;
			}
		}

		// Over steps 0 to 179, 4 × step covers two full sine periods; step 22 gives 88 degrees,
		// about 2, and a negative radius flips the points across.
		final float radius = 2.0f * MathUtil.sin(4.0f * MathUtil.toRadians(step));

		step += 1;
		if(step >= 180)
		{
			step = 0;
		}

		angle += 0.15;
		// Sweeps 0 to pi in 0.15 steps; the mirrored partner covers the other half circle.
		if(angle > Math.PI)
		{
			angle = 0;
		}

		final float x = radius * MathUtil.cos(angle);
		final float z = radius * MathUtil.sin(angle);

		location.add(x, 0, z);
		ParticleEffects.showParticleRepeated(ParticleType.FLAME, location, 0, 2);
		// Subtracting twice the offset reaches the mirrored point.
		location.subtract(2 * x, 0, 2 * z);
		ParticleEffects.showParticleRepeated(ParticleType.FLAME, location, 0, 2);
		}
}
