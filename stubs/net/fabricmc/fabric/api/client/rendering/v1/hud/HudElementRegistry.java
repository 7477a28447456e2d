// Stand-in for Fabric API's HudElementRegistry, not the real class: keeps the added elements in
// drawing order; elements() is the host's way to draw them.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
	private static final List<HudElement> ELEMENTS = new ArrayList<>();

	public static void addLast(Identifier id, HudElement element) {
		ELEMENTS.add(element);
	}

	public static List<HudElement> elements() {
		return List.copyOf(ELEMENTS);
	}
}
