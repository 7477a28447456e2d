package dev.jaltadex.pottracker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.jaltadex.pottracker.compat.ModMenuIntegration;
import dev.jaltadex.pottracker.config.PotTrackerConfig;
import dev.jaltadex.pottracker.gui.PositionEditScreen;
import dev.jaltadex.pottracker.gui.PotTrackerScreen;
import dev.jaltadex.pottracker.hud.PotState;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

import standin.Launcher;

/**
 * Plays the jobs through the stand-in host, which loads the mod from fabric.mod.json once for this
 * JVM; the working directory is target/, so the config lands in target/config.
 */
class PotTrackerTest {
	/**
	 * Relative to the working directory, the same config/ folder that the loader stub creates.
	 */
	private static final Path CONFIG = Path.of("config", "pottracker.json");
	private static final Minecraft MC = Minecraft.getInstance();
	private static String configAtStart;

	@BeforeAll
	static void start() throws Exception {
		Files.deleteIfExists(CONFIG);
		Launcher.load();
		// Read once here, because the host loads the mod once per JVM and reset() deletes the file
		// before every test.
		configAtStart = Files.readString(CONFIG);
	}

	@BeforeEach
	void reset() throws Exception {
		// Leave and tick first, then clear the screen and state, so no test inherits a world,
		// screen, target or count.
		play("leave", "tick");
		MC.setScreen(null);
		PotState.reset();
		// Delete before reloading so get() writes defaults, not the previous test's settings.
		Files.deleteIfExists(CONFIG);
		freshConfig();
	}

	/** Forgets the loaded config so the next get() reads the file again, or writes defaults. */
	private static PotTrackerConfig freshConfig() throws Exception {
		// Reaches the private static field by name, so renaming instance breaks every test.
		var instance = PotTrackerConfig.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		return PotTrackerConfig.get();
	}

	private static String play(String... commands) {
		StringBuilder out = new StringBuilder();
		for (String command : commands) Launcher.run(command).forEach(line -> out.append(line).append('\n'));
		return out.toString();
	}

	/** Bob stands 2 blocks away, is hit and throws one splash potion beside himself. */
	private static String bobThrowsOne() {
		return play("join", "player Bob 2 0", "hit Bob", "throw splash 2 1", "tick");
	}

	private static String hudText() {
		// The host echoes each command as "> command", which is not part of the drawing.
		return play("hud").replaceFirst("> hud\n", "");
	}

	@Nested
	class Jobs {
		@Test
		void entrypointsAreTheModsAndStartWritesDefaults() {
			assertInstanceOf(PotTracker.class, Launcher.ENTRYPOINTS.get("main").get(0));
			assertInstanceOf(PotTrackerClient.class, Launcher.ENTRYPOINTS.get("client").get(0));
			assertInstanceOf(ModMenuIntegration.class, Launcher.ENTRYPOINTS.get("modmenu").get(0));
			assertTrue(configAtStart.contains("\"enabled\": true") && configAtStart.contains("\"attributeRadius\": 4"));
		}

		@Test
		void hitPicksTargetAndEachPotCountsOnce() {
			PotTrackerConfig cfg = PotTrackerConfig.get();
			cfg.chatOnTarget = cfg.chatOnPot = cfg.soundOnPot = true;
			String out = bobThrowsOne() + play("tick");
			assertTrue(out.contains("[chat] [PotTracker] Now tracking Bob\n"), out);
			assertTrue(out.contains("[chat] [PotTracker] Bob threw a pot — 1 total\n[sound] minecraft:ui.button.click\n"), out);
			assertEquals(1, PotState.thrown());
			cfg.enabled = false; // off: neither a new target nor a new pot
			play("land", "throw splash 2 1", "player Al 0 3", "hit Al", "tick");
			assertEquals("Bob", PotState.name());
			assertEquals(1, PotState.thrown());
		}

		@Test
		void targetGoneFromLevelIsNotPresent() {
			bobThrowsOne();
			assertTrue(PotState.present());
			// Bob is 2 blocks off on one axis: 2 * 2 = 4.
			assertEquals(4.0, PotState.distSq());
			play("gone Bob", "tick");
			assertFalse(PotState.present());
		}

		@Test
		void hudDrawsCountWhereConfigPlacesIt() {
			bobThrowsOne();
			// "Bob: 1 pot" is 10 x 6 = 60 wide. Centred on 50% of 320 = 160, it starts at 130, and
			// 3 pixels of padding give the fill 127 to 193. 18% of 240 gives y 43.
			assertEquals("[draw] fill 127,40 193,55 #96000000\n[draw] text \"Bob: 1 pot\" 130,43 #FFFFFFFF shadow\n", hudText());
			play("player Bob 30 0", "tick");
			assertEquals("", hudText());
		}

		@Test
		void settingsScreenTogglesSavesPagesAndReturns() throws Exception {
			Screen parent = new Screen(Component.literal("parent")) {};
			MC.setScreen(parent);
			// Button 0 on the first page is the enable switch, and it saves at once.
			play("menu", "click 0");
			assertFalse(PotTrackerConfig.get().enabled);
			assertTrue(Files.readString(CONFIG).contains("\"enabled\": false"));
			String page2 = play("click 7", "screen");
			assertTrue(page2.contains("\"Page 2 / 6\"") && page2.contains("7 button \"< Prev\"\n"), page2);
			// Prev leads back to the first page, where button 8 is Done.
			play("click 7", "click 8");
			assertSame(parent, MC.screen);
		}

		@Test
		void positionEditorMovesOverlayAndReturns() throws Exception {
			play("menu", "click 7", "click 8", "click 0");
			assertInstanceOf(PositionEditScreen.class, MC.screen);
			// The 14-character sample is 84 wide; centred on 160 it starts at 118.
			assertTrue(play("screen").contains("[draw] text \"Player: 5 pots\" 118,43"));
			String moved = play("slide 0 0", "screen");
			// At 0% the text stays 3 pixels in, so the padding stays on screen.
			assertTrue(moved.contains("[draw] text \"Player: 5 pots\" 3,43"), moved);
			assertTrue(Files.readString(CONFIG).contains("\"xPercent\": 0"));
			// The third widget is Done, which returns to the settings screen.
			play("click 2");
			assertInstanceOf(PotTrackerScreen.class, MC.screen);
		}
	}

	@Nested
	class Attribution {
		@Test
		void nearestPlayerWithinRadiusGetsThePot() {
			play("join", "player Bob 11 0", "player Al 9 0", "hit Al");
			play("throw splash 10 0", "tick"); // equally near: the later player, Al
			play("throw splash 10 5", "tick"); // both beyond the 4-block radius
			play("throw splash 11 1", "tick"); // Bob's
			assertEquals(1, PotState.thrown());
			play("player Al 3 0", "throw splash 1 0", "tick"); // nearest to Me: my own throw
			assertEquals(1, PotState.thrown());
		}

		@Test
		void kindsFollowTheirSwitches() {
			PotTrackerConfig cfg = PotTrackerConfig.get();
			cfg.countSplash = false;
			// Only the lingering pot counts; a snowball never counts.
			play("join", "player Bob 2 0", "hit Bob", "throw splash 2 0", "throw snowball 2 0", "throw lingering 2 0", "tick");
			assertEquals(1, PotState.thrown());
			cfg.countSplash = true;
			cfg.countLingering = false;
			play("land", "throw lingering 2 0", "throw splash 2 0", "tick");
			// The lingering pot is skipped and the splash pot adds to the earlier 1, giving 2.
			assertEquals(2, PotState.thrown());
		}
	}

	@Nested
	class Target {
		@Test
		void sameTargetKeepsCountAndNewOneStartsAtZero() {
			PotTrackerConfig.get().chatOnTarget = true;
			bobThrowsOne();
			// Hitting the same target again prints nothing and keeps the count.
			assertEquals("> hit Bob\n", play("hit Bob"));
			assertEquals(1, PotState.thrown());
			play("player Al 0 3", "hit Al");
			assertEquals("Al", PotState.name());
			assertEquals(0, PotState.thrown());
		}

		@Test
		void selfAndSpectatorsAreNotTargets() {
			play("join");
			MC.level.addEntity(new AbstractClientPlayer("Ghost") {
				@Override
				public boolean isSpectator() {
					return true;
				}
			});
			play("hit Me", "hit Ghost");
			assertFalse(PotState.hasTarget());
		}

		@Test
		void idleTargetIsForgottenAfterForgetSeconds() {
			bobThrowsOne();
			play("wait 1100", "tick");
			assertTrue(PotState.hasTarget()); // 0: never
			PotTrackerConfig.get().forgetSeconds = 1;
			play("tick");
			assertFalse(PotState.hasTarget());
		}
	}

	@Nested
	class Hud {
		@Test
		void alignmentAndClampingKeepPaddingOnScreen() {
			PotTrackerConfig cfg = PotTrackerConfig.get();
			bobThrowsOne();
			cfg.align = 0;
			// Align 0 starts the text at 160; align 2 ends it there: 160 - 60 = 100.
			assertTrue(hudText().contains("\"Bob: 1 pot\" 160,43"));
			cfg.align = 2;
			assertTrue(hudText().contains("\"Bob: 1 pot\" 100,43"));
			cfg.xPercent = 100;
			cfg.yPercent = 100;
			cfg.align = 0;
			// Clamped into the 320 x 240 GUI: 320 - 3 - 60 = 257, and the 15-high box ends at 240.
			assertEquals("[draw] fill 254,225 320,240 #96000000\n[draw] text \"Bob: 1 pot\" 257,228 #FFFFFFFF shadow\n", hudText());
		}

		@Test
		void separateLinesPluralAndAlertColour() {
			PotTrackerConfig cfg = PotTrackerConfig.get();
			cfg.separateLines = true;
			cfg.alertThreshold = 2;
			bobThrowsOne();
			play("land", "throw splash 2 1", "tick");
			// The box fits the wider line, "2 pots" (36 + 6 = 42 wide, 139 to 181). "Bob" (18
			// wide) is centred inside it at 151. Lines sit 10 apart, and both turn to the alert
			// colour at the threshold of 2.
			assertEquals("[draw] fill 139,40 181,65 #96000000\n[draw] text \"Bob\" 151,43 #FFFF5050 shadow\n"
					+ "[draw] text \"2 pots\" 142,53 #FFFF5050 shadow\n", hudText());
		}

		@Test
		void hiddenAtZeroOrWhenDisabled() {
			PotTrackerConfig cfg = PotTrackerConfig.get();
			play("join", "player Bob 2 0", "hit Bob", "tick");
			assertTrue(hudText().contains("\"Bob: 0 pots\""));
			cfg.showWhenZero = false;
			assertEquals("", hudText());
			cfg.showWhenZero = true;
			cfg.enabled = false;
			assertEquals("", hudText());
		}
	}

	@Nested
	class Config {
		@Test
		void brokenFileIsReplacedByDefaults() throws Exception {
			Files.writeString(CONFIG, "{ not json");
			// Unparsable JSON gives defaults, and the file is rewritten with them.
			assertEquals(50, freshConfig().xPercent);
			assertTrue(Files.readString(CONFIG).contains("\"xPercent\": 50"));
		}

		@Test
		void fieldsMissingFromFileKeepDefaults() throws Exception {
			Files.writeString(CONFIG, "{\"xPercent\": 7}");
			PotTrackerConfig cfg = freshConfig();
			assertEquals(7, cfg.xPercent);
			assertEquals(18, cfg.yPercent);
		}

		@Test
		void colourChannelsAreClamped() {
			PotTrackerConfig cfg = PotTrackerConfig.get();
			cfg.textRed = 300;
			cfg.textGreen = -5;
			cfg.bgAlpha = 0;
			// Red 300 clamps to 255 and green -5 to 0.
			assertEquals(0xFFFF00FF, cfg.textArgb());
			assertEquals(0x00000000, cfg.bgArgb());
		}
	}

	@Nested
	class SettingsScreen {
		@Test
		void alignCycleWraps() {
			play("menu", "click 7", "click 6", "click 6");
			// Two presses from the default wrap back to 0.
			assertTrue(play("screen").contains("6 button \"Align: Left\""));
			assertEquals(0, PotTrackerConfig.get().align);
		}

		@Test
		void pageStaysInRange() {
			play("menu", "click 7", "click 8", "click 5", "click 6", "click 7");
			String last = play("screen");
			assertTrue(last.contains("\"Page 6 / 6\"") && last.contains("4 button \"Next >\" inactive"), last);
			// Pressing an inactive button runs nothing.
			assertEquals("> click 4\ninactive: 4\n", play("click 4"));
		}

		@Test
		void sliderWritesWholeNumbersInItsRange() {
			play("menu", "slide 2 0.2");
			// Slider fractions are turned into whole blocks: 0.2 gives 4 and 0.5 gives 9.
			assertEquals(4, PotTrackerConfig.get().attributeRadius);
			play("slide 2 0.5");
			assertEquals(9, PotTrackerConfig.get().attributeRadius);
			assertTrue(play("screen").contains("2 slider \"Attribution radius: 9 blocks\""));
		}
	}
}
