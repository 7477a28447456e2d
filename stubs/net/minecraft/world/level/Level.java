// Stand-in for Minecraft's Level, not the real class.
package net.minecraft.world.level;

public abstract class Level {
}
