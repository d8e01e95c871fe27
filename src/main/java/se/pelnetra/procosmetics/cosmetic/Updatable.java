package se.pelnetra.procosmetics.cosmetic;

/**
 * onUpdate takes no arguments, so implementers must hold any state they need themselves.
 */
public interface Updatable {

	/**
	 * Called when you need to update something!
	 */
	void onUpdate();
}
