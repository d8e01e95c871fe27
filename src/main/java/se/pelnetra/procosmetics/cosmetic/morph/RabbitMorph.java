/*
 * Makes a player who sneaks on the ground leap forward like a rabbit, with a jump sound and spark
 * particles; all of the behaviour lives in onUpdate.
 */
package se.pelnetra.procosmetics.cosmetic.morph;

import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.ParticleType;
import se.pelnetra.procosmetics.util.SoundType;

public class RabbitMorph extends AbstractMorph
{
	private static final Vector JUMP_BOOST = new Vector(0, 0.4, 0);
	
	public RabbitMorph(ProCosmetics plugin, User user, MorphType type)
	{
		super(plugin, user, type);
	}

	@Override
	protected void onMorph()
	{
		
	}
	
	@Override
	protected void onUnmorph()
	{
		
	}
	
	@Override
	public void onUpdate()
	{
		if (player.isSneaking() && player.isOnGround())
		{
			// Zeroing the pitch flattens the direction. Even when looking straight down, the push
			// is 0.8 forward plus the 0.4 up from JUMP_BOOST.
			location.setPitch(0);
			player.setVelocity(location.getDirection().multiply(0.8).add(JUMP_BOOST));

			SoundType.ENTITY_RABBIT_JUMP.play(location, 1, 1);
			// Location.add changes location in place, so the sparks appear 0.2 above it.
			ParticleEffects.showParticleAreaRepeated(ParticleType.FIREWORKS_SPARK, location.add(0, 0.2, 0), 0.3, 0.2, 0.3, 0, 5);
		}
	}

	@Override
	protected boolean hasAttackAnimation()
	{
		return false;
	}

	@Override
	protected boolean hasItemHoldAnimation()
	{
		return false;
	}
}
