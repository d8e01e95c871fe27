/*
 * Pairs a seat stand's NMS wrapper with the player riding it; both fields are fixed at
 * construction, so changing a seat means adding a new link.
 */
package se.pelnetra.procosmetics.cosmetic.mount;

import org.bukkit.entity.Player;

import se.pelnetra.procosmetics.nms.AbstractNMSEntity;

class RiderLink {

    private final AbstractNMSEntity nmsEntity;
    private final Player player;

    public RiderLink(AbstractNMSEntity nmsEntity, Player player) {
        this.nmsEntity = nmsEntity;
        this.player = player;
    }

    public AbstractNMSEntity getNmsEntity() {
        return nmsEntity;
    }

    public Player getPlayer() {
        return player;
    }
}
