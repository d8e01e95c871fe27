/*
 * Turns the morph entity into a chested donkey and doubles the player's walk speed while morphed.
 * It also rears the donkey up while the player is in the air and brays on a left click. onMorph
 * and onUnmorph pair up around the walk-speed change. onUpdate uses the airborne field so the
 * rear-up metadata is sent only when the state changes, not on each update.
 */
package se.pelnetra.procosmetics.cosmetic.morph;

import org.bukkit.entity.Donkey;
import org.bukkit.entity.Horse;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

import se.pelnetra.procosmetics.MenuManager;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.Diagnostics;
import se.pelnetra.procosmetics.util.MinecraftVersion;
import se.pelnetra.procosmetics.util.ServerVersion;
import se.pelnetra.procosmetics.util.SoundType;

public class DonkeyMorph extends AbstractMorph
{
	/**
	 * True while the donkey is shown rearing; it lets onUpdate send metadata only when the player
	 * moves between ground and air.
	 */
	private boolean airborne;
	
	public DonkeyMorph(ProCosmetics plugin, User user, MorphType type)
	{
		super(plugin, user, type);
	}

	@Override
	protected void onMorph()
	{
		Diagnostics[] diagnostics = MenuManager.getDiagnostics();
		// On 1.8 the entity is set up through the Horse API with the DONKEY variant; other
		// versions cast straight to Donkey.
		if (ServerVersion.isExactly(MinecraftVersion.v1_8))
		{
			Horse horse = (Horse) nmsEntity.getEntity();
			horse.setVariant(Horse.Variant.DONKEY);
			horse.setCarryingChest(true);
			if (diagnostics != null)
			{
				((Donkey) nmsEntity.getEntity()).setCarryingChest(true);
			}
		}
		else
		{
			((Donkey) nmsEntity.getEntity()).setCarryingChest(true);
		}
		// 0.4 is twice the 0.2 that onUnmorph restores.
		player.setWalkSpeed(0.4F);
	}
	
	@Override
	public void onUpdate()
	{
		Diagnostics[] diagnostics = MenuManager.getDiagnostics();
		// Flying counts like standing here, so a flying player never rears; the airborne check
		// stops the packet being resent while the player stays in the air.
		if (!player.isOnGround() && !player.isFlying() && !airborne)
		{
			nmsEntity.setDonkeyStanding(true);
			airborne = true;
			nmsEntity.sendMetadataPacket();
			if (diagnostics == null)
			{
				return;
			}
		}
		// Landing or starting to fly ends the rear-up and clears airborne, so the next jump
		// triggers again.
		if ((player.isOnGround() || player.isFlying()) && airborne)
		{
			nmsEntity.setDonkeyStanding(false);
			airborne = false;
			nmsEntity.sendMetadataPacket();
		}
	}
	
	@Override
	protected void onUnmorph()
	{
		player.setWalkSpeed(0.2F);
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
	
	@EventHandler
	public void onLeftClick(PlayerInteractEvent event)
	{
		if (event.getPlayer() == player && canPerformAbility())
		{
			Action action = event.getAction();
			// Only left clicks on air or on a block bray; right clicks pass through.
			if (action == Action.LEFT_CLICK_AIR || action == Action.LEFT_CLICK_BLOCK)
			{
				addCooldown(2);
				SoundType.ENTITY_DONKEY_ANGRY.play(location, 0.8F, 1F);
			}
		}
	}
}
