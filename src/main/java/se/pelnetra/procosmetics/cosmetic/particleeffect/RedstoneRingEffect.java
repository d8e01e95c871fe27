/*
 * While the user moves, bursts white dust at waist height and restarts the ring; when still, or
 * also while moving if getFlagA() is nonzero, draws white dust points spiralling upward and inward
 * as height grows, ending in a snow burst once height reaches 8.5.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Location;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.MathUtil;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.ParticleType;
import se.pelnetra.procosmetics.util.ReflectionUtil;

public class RedstoneRingEffect extends AbstractParticleEffect
{
	/**
	 * Resets to 0 whenever the user moves or the spiral finishes.
	 */
	private float height = 0;

	public RedstoneRingEffect(ProCosmetics plugin, User user, ParticleEffectType type)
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
			// This add changes location, so a fall-through spiral starts at waist height.
			ParticleEffects.showDustParticleRepeated(ParticleType.REDSTONE, location.add(0, 0.5, 0), 255, 255, 255, 0, 5);
			height = 0;
			if(flag == 0)
			{
			return;
			}
		}

		height += 0.2;
		// Rises 0.08 per tick, about 3.4 by the end.
		final float y = height * 0.4f;
		// Points a quarter turn apart; a nonzero flag returns after the first, skipping the end
		// check.
		for(float offset = 0; offset <= 2 * Math.PI; offset += Math.PI / 2f)
		{
			final Location point = location.clone();
			// Radius 0.25 × (3 pi − height): about 2.31 at height 0.2, about 0.26 at 8.4.
			final float x = 0.25f * (3 * MathUtil.PI - height) * MathUtil.cos(height + offset);
			final float z = 0.25f * (3 * MathUtil.PI - height) * MathUtil.sin(height + offset);
			ParticleEffects.showDustParticleRepeated(ParticleType.REDSTONE, point.add(x, y, z), 255, 255, 255, 0, 2);
			
			if(flag != 0)
			{
			return;
			}
		}
		// Reached after roughly 43 increments of 0.2.
		if(height >= 8.5f)
		{
			ParticleEffects.showParticleAreaRepeated(ParticleType.SNOW_SHOVEL, location.add(0, y, 0), 0, 0, 0, 0.5, 20);
			height = 0;
		}
	}
}
