// Stand-in for Minecraft's DeltaTracker, not the real class: frame timing, unused by the mod.
package net.minecraft.client;

public interface DeltaTracker {
	DeltaTracker ZERO = new DeltaTracker() {
	};
}
