// Stand-in for Minecraft's Item, not the real class: a kind of item, compared by identity.
package net.minecraft.world.item;

public class Item {
}
