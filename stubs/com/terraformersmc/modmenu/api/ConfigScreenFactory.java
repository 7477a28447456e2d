// Stand-in for Mod Menu's ConfigScreenFactory, not the real class: makes the config screen, given
// the screen to return to.
package com.terraformersmc.modmenu.api;

import net.minecraft.client.gui.screens.Screen;

public interface ConfigScreenFactory<S extends Screen> {
	S create(Screen parent);
}
