/*
 * Holds three NMS entity wrappers fixed at construction. It also holds a static enabled flag,
 * which the static block sets to true when the class loads and which TntGadget reads.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import se.pelnetra.procosmetics.nms.AbstractNMSEntity;

public class NMSEntityGroup {

    static {
        if (!isEnabled())
            setEnabled(true);
    }

    private final AbstractNMSEntity firstEntity;
    private final AbstractNMSEntity secondEntity;
    private final AbstractNMSEntity thirdEntity;
    
    /**
     * Declared without an initializer, so the value set by the static block above is kept.
     * setEnabled changes it for every user of the class.
     */
    private static boolean enabled;

    public NMSEntityGroup(AbstractNMSEntity firstEntity, AbstractNMSEntity secondEntity, AbstractNMSEntity thirdEntity) {
        this.firstEntity = firstEntity;
        this.secondEntity = secondEntity;
        this.thirdEntity = thirdEntity;
    }

    public AbstractNMSEntity getFirstEntity() {
        return this.firstEntity;
    }

    public AbstractNMSEntity getSecondEntity() {
        return this.secondEntity;
    }

    public AbstractNMSEntity getThirdEntity() {
        return this.thirdEntity;
    }
    
    public static void setEnabled(boolean enabled) {
        NMSEntityGroup.enabled = enabled;
    }
    
    public static boolean isEnabled() {
        return NMSEntityGroup.enabled;
    }
    
    public static boolean isDisabled() {
        if (!isEnabled())
            return true;
    
        return false;
    }
}
