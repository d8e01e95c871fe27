/*
 * Declares an empty public class with no fields or methods.
 */
package se.pelnetra.procosmetics.treasure;

public class TreasureMarker {

}
