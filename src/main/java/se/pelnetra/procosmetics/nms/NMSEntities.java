/*
 * Static helper that despawns an entity through its own despawn().
 */
package se.pelnetra.procosmetics.nms;

public final class NMSEntities {

    private NMSEntities() {
    }

    public static void despawn(AbstractNMSEntity entity) {
        entity.despawn();
    }
}
