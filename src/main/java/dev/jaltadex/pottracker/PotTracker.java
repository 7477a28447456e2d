/*
 * Fabric entry point shared by client and server; on initialisation it only writes a loaded
 * message to the shared logger.
 */
package dev.jaltadex.pottracker;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PotTracker implements ModInitializer {
	public static final String MOD_ID = "pottracker";
	public static final Logger LOGGER = LoggerFactory.getLogger("PotTracker");

	@Override
	public void onInitialize() {
		LOGGER.info("[PotTracker] Loaded.");
	}
}
