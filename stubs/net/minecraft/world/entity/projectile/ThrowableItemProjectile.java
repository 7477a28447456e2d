// Stand-in for Minecraft's ThrowableItemProjectile, not the real class: a thrown item in flight.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class ThrowableItemProjectile extends Entity implements ItemSupplier {
	/**
	 * Fixed at construction here, whereas Minecraft's projectile can change its item with setItem.
	 */
	private final ItemStack item;

	public ThrowableItemProjectile(ItemStack item) {
		super(UUID.randomUUID());
		this.item = item;
	}

	@Override
	public ItemStack getItem() {
		return item;
	}
}
