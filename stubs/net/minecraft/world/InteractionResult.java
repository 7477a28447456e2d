// Stand-in for Minecraft's InteractionResult, not the real class: PASS lets the action go on.
package net.minecraft.world;

public enum InteractionResult {
	/**
	 * Only PASS here; the game also has SUCCESS and FAIL.
	 */
	PASS
}
