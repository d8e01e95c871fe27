/*
 * Leaves large smoke particles just above the player's feet on each update while the user moves,
 * and nothing while still.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.ParticleType;

public class SmokeTrailEffect extends AbstractParticleEffect
{
	public SmokeTrailEffect(ProCosmetics plugin, User user, ParticleEffectType type)
	{
		super(plugin, user, type);
	}

	@Override
	public void onUpdate()
	{
		if(user.isMoving())
		{
				ParticleEffects.showParticleRepeated(ParticleType.SMOKE_LARGE, player.getLocation().clone().add(0, 0.1, 0), 0, 2);
		}
	}
}
