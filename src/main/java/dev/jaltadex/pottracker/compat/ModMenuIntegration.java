/*
 * Hooks the mod into Mod Menu, whose config button opens a PotTrackerScreen with the current
 * screen as its parent.
 */
package dev.jaltadex.pottracker.compat;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.jaltadex.pottracker.gui.PotTrackerScreen;

public final class ModMenuIntegration implements ModMenuApi {
	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		return PotTrackerScreen::new;
	}
}
