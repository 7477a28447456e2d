// Stand-in for Minecraft's Items, not the real class: the throwable items the launcher offers.
package net.minecraft.world.item;

public final class Items {
	public static final Item SPLASH_POTION = new Item();
	public static final Item LINGERING_POTION = new Item();
	public static final Item SNOWBALL = new Item();
}
