// Stand-in for Minecraft's EntityHitResult, not the real class: what an attack hit; the mod reads
// nothing from it.
package net.minecraft.world.phys;

/**
 * Empty here, whereas Minecraft's result holds the hit entity and location.
 */
public class EntityHitResult {
}
