/*
 * Gives the sheep morph a random wool colour each time the player starts sneaking, with a bleat
 * and a puff of cloud particles, behind a cooldown. Unlike the other hooks, which are empty, the
 * sneak handler does all the work, and the morph keeps attack and item-hold animations.
 */
package se.pelnetra.procosmetics.cosmetic.morph;

import org.bukkit.DyeColor;
import org.bukkit.entity.Sheep;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerToggleSneakEvent;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.ParticleType;
import se.pelnetra.procosmetics.util.RandomUtil;
import se.pelnetra.procosmetics.util.SoundType;

public class SheepMorph extends AbstractMorph
{
	/**
	 * Every DyeColor, read once and shared for the random picks.
	 */
	private static final DyeColor[] COLORS = DyeColor.values();
	
	public SheepMorph(ProCosmetics plugin, User user, MorphType type)
	{
		super(plugin, user, type);
	}

	@Override
	protected void onMorph()
	{
		
	}
	
	@Override
	public void onUpdate()
	{
		
	}
	
	@Override
	protected void onUnmorph()
	{
		
	}
	
	@Override
	protected boolean hasAttackAnimation()
	{
		return true;
	}
	
	@Override
	protected boolean hasItemHoldAnimation()
	{
		return true;
	}
	
	@EventHandler
	public void onSneakToggle(PlayerToggleSneakEvent event)
	{
		// Player.isSneaking() still holds the state from before the toggle, so this reacts to
		// pressing sneak, not releasing it.
		if (event.getPlayer() == player && !player.isSneaking() && canPerformAbility())
		{
			addCooldown(4);
			
			Sheep sheep = (Sheep) nmsEntity.getEntity();
			sheep.setColor(COLORS[RandomUtil.randomInt(0, COLORS.length - 1)]);
			// Sent after setColor so the packet carries the new colour.
			nmsEntity.sendMetadataPacket();
			
			SoundType.ENTITY_SHEEP_AMBIENT.play(location, 0.5F, 1F);
			// location.add moves location 1 up in place, so the cloud appears around the body.
			ParticleEffects.showParticleRepeated(ParticleType.CLOUD, location.add(0, 1, 0), 0.3, 5);
		}
	}
}
