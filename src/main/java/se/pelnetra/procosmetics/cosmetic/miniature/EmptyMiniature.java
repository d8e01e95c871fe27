/*
 * A miniature with no equipment and no per-tick behaviour: both overrides are empty, so only what
 * the superclass sets up applies.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;

public class EmptyMiniature extends AbstractMiniature {

    public EmptyMiniature(ProCosmetics plugin, User user, MiniatureType type) {
        super(plugin, user, type);
    }

    @Override
    public void setEntityEquipment() {

    }

    @Override
    public void onUpdate() {

    }

}
