/*
 * Declares an empty class in the gadget package, with no members.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

public class GadgetPlaceholder {
}
