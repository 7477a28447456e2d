// Stand-in for Minecraft's ItemStack, not the real class.
package net.minecraft.world.item;

public final class ItemStack {
	/**
	 * Only the item is kept, whereas Minecraft's stack also holds a count.
	 */
	private final Item item;

	public ItemStack(Item item) {
		this.item = item;
	}

	public Item getItem() {
		return item;
	}
}
