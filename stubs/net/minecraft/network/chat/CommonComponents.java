// Stand-in for Minecraft's CommonComponents, not the real class: the shared Done label.
package net.minecraft.network.chat;

public final class CommonComponents {
	/**
	 * Literal here; the game's label is translatable.
	 */
	public static final Component GUI_DONE = Component.literal("Done");
}
