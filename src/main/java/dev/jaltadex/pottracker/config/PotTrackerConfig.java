/*
 * Holds every tracking, HUD, alert, background and notification setting as public fields of one
 * lazily loaded instance, stored as pretty-printed JSON in the loader's config directory. The
 * client, HUD and settings screen all read and mutate that instance directly, and save writes the
 * whole object back. The colour helpers pack the separate channel fields into ARGB ints, clamping
 * each channel so out-of-range values from the file cannot spill into neighbouring bytes.
 */
package dev.jaltadex.pottracker.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dev.jaltadex.pottracker.PotTracker;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public final class PotTrackerConfig {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	/**
	 * Null until the first get; after that the same object is returned, so edits made anywhere are
	 * seen everywhere without reloading.
	 */
	private static PotTrackerConfig instance;

	// --- Tracking ---
	public boolean enabled = true;
	public int forgetDistance = 5;
	/** Blocks: a thrown potion is attributed to the nearest player within this radius. */
	public int attributeRadius = 4;
	public boolean countSplash = true;
	public boolean countLingering = true;
	public int forgetSeconds = 0;

	// --- HUD ---
	public boolean showWhenZero = true;
	/** Screen position as percent of screen size. */
	public int xPercent = 50;
	public int yPercent = 18;
	public int align = 1; // 0 left, 1 center, 2 right
	public boolean showName = true;
	public boolean showCount = true;
	public boolean showLabel = true;
	public boolean separateLines = false;
	public boolean shadow = true;
	public int textRed = 255;
	public int textGreen = 255;
	public int textBlue = 255;
	// --- Alerts ---
	public int alertThreshold = 8;
	public int alertRed = 255;
	public int alertGreen = 80;
	public int alertBlue = 80;
	public boolean alertBlink = false;
	// --- Background panel ---
	public boolean background = true;
	public int bgPadding = 3;
	public int bgAlpha = 150;
	public int bgRed = 0;
	public int bgGreen = 0;
	public int bgBlue = 0;
	// --- Chat / sound ---
	public boolean chatOnTarget = false;
	public boolean chatOnPot = false;
	public boolean soundOnPot = false;

	public static PotTrackerConfig get() {
		if (instance == null) {
			instance = load();
		}
		return instance;
	}

	public int textArgb() {
		// Alpha is always opaque, and each channel is clamped, e.g. textRed 300 becomes 255 before
		// shifting into bits 16 to 23.
		return 0xFF000000 | clampChannel(textRed) << 16 | clampChannel(textGreen) << 8 | clampChannel(textBlue);
	}

	public int alertArgb() {
		return 0xFF000000 | clampChannel(alertRed) << 16 | clampChannel(alertGreen) << 8 | clampChannel(alertBlue);
	}

	public int bgArgb() {
		// Alpha comes from bgAlpha here, so the default 150 gives a partly transparent panel.
		return clampChannel(bgAlpha) << 24 | clampChannel(bgRed) << 16 | clampChannel(bgGreen) << 8 | clampChannel(bgBlue);
	}

	private static int clampChannel(int v) {
		return Math.max(0, Math.min(255, v));
	}

	private static Path configPath() {
		return FabricLoader.getInstance().getConfigDir().resolve("pottracker.json");
	}

	private static PotTrackerConfig load() {
		Path path = configPath();
		if (Files.exists(path)) {
			try {
				// Gson builds the object through the no-argument constructor, so keys missing from
				// the file keep the defaults declared above.
				PotTrackerConfig loaded = GSON.fromJson(Files.readString(path, StandardCharsets.UTF_8), PotTrackerConfig.class);
				if (loaded != null) {
					return loaded;
				}
			} catch (Exception e) {
				PotTracker.LOGGER.error("[PotTracker] Failed to read config, using defaults.", e);
			}
		}
		// Reached when the file is missing, empty or unreadable; writing the defaults back means a
		// readable file exists next time.
		PotTrackerConfig fresh = new PotTrackerConfig();
		fresh.save();
		return fresh;
	}

	public void save() {
		try {
			// Failures are only logged, and the in-memory values stay in effect.
			Files.writeString(configPath(), GSON.toJson(this), StandardCharsets.UTF_8);
		} catch (IOException e) {
			PotTracker.LOGGER.error("[PotTracker] Failed to write config.", e);
		}
	}
}
