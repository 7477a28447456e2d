/*
 * Paged settings screen for the shared config, with six pages of toggles, sliders, a cycle button
 * and an action, plus previous/next navigation and Done. Only the current page's widgets exist at
 * any time. Turning a page clamps the index, saves and calls rebuildWidgets, which clears the
 * widgets and runs init again. Each widget writes straight into the shared config and saves it at
 * once, so the HUD and tick logic see changes immediately.
 */
package dev.jaltadex.pottracker.gui;

import dev.jaltadex.pottracker.config.PotTrackerConfig;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.IntConsumer;
import java.util.function.IntSupplier;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public final class PotTrackerScreen extends Screen {
	/**
	 * Must equal the number of cases in buildPage, counting default as the last page; it bounds
	 * turnPage and the next button.
	 */
	private static final int PAGES = 6;
	private static final int W = 220;
	private static final int H = 18;
	private static final int GAP = 21;
	/**
	 * Rows sit at CONTENT_TOP + row * GAP, e.g. row 5 lands at 34 + 105 = 139, leaving 3 pixels
	 * between buttons of height H.
	 */
	private static final int CONTENT_TOP = 34;

	/**
	 * Indexed by config.align, so the order must stay left, center, right to match the values 0, 1
	 * and 2.
	 */
	private static final String[] ALIGN_KEYS = {
			"pottracker.align.left", "pottracker.align.center", "pottracker.align.right"};

	private final Screen parent;
	/**
	 * The same instance that PotTrackerConfig.get() returns, so edits take effect live.
	 */
	private final PotTrackerConfig config = PotTrackerConfig.get();
	/**
	 * Zero-based; it starts at 0 for each new screen and survives rebuildWidgets, since only the
	 * widgets are recreated.
	 */
	private int page;

	public PotTrackerScreen(Screen parent) {
		super(Component.translatable("pottracker.screen.title"));
		this.parent = parent;
	}

	@Override
	protected void init() {
		// Left edge that centres the W-wide column, e.g. width 400 gives 90.
		int x = this.width / 2 - W / 2;
		buildPage(x);

		// Navigation, pinned above Done.
		int navY = this.height - 52;
		Button prev = addRenderableWidget(
				Button.builder(Component.translatable("pottracker.nav.prev"), b -> turnPage(-1))
						.bounds(x, navY, 70, H).build());
		// Prev is disabled on the first page and next on the last, matching the clamp in turnPage.
		prev.active = page > 0;
		Button next = addRenderableWidget(
				Button.builder(Component.translatable("pottracker.nav.next"), b -> turnPage(1))
						.bounds(x + W - 70, navY, 70, H).build());
		next.active = page < PAGES - 1;

		addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, b -> onClose())
				.bounds(x, this.height - 28, W, H).build());
	}

	private void buildPage(int x) {
		int row = 0;
		// row++ hands each widget the next slot, so reordering the calls reorders the rows on
		// screen.
		switch (page) {
			case 0 -> { // Tracking
				addToggle(x, row++, "pottracker.button.enabled", () -> config.enabled, v -> config.enabled = v);
				addSlider(x, row++, "pottracker.option.forget", 1, 64,
						config.forgetDistance, v -> config.forgetDistance = v);
				addSlider(x, row++, "pottracker.option.radius", 1, 16,
						config.attributeRadius, v -> config.attributeRadius = v);
				addToggle(x, row++, "pottracker.button.splash", () -> config.countSplash, v -> config.countSplash = v);
				addToggle(x, row++, "pottracker.button.lingering", () -> config.countLingering, v -> config.countLingering = v);
				addSlider(x, row++, "pottracker.option.timeout", 0, 60,
						config.forgetSeconds, v -> config.forgetSeconds = v);
			}
			case 1 -> { // Display
				addToggle(x, row++, "pottracker.button.showzero", () -> config.showWhenZero, v -> config.showWhenZero = v);
				addToggle(x, row++, "pottracker.button.showname", () -> config.showName, v -> config.showName = v);
				addToggle(x, row++, "pottracker.button.showcount", () -> config.showCount, v -> config.showCount = v);
				addToggle(x, row++, "pottracker.button.showlabel", () -> config.showLabel, v -> config.showLabel = v);
				addToggle(x, row++, "pottracker.button.separate", () -> config.separateLines, v -> config.separateLines = v);
				addToggle(x, row++, "pottracker.button.shadow", () -> config.shadow, v -> config.shadow = v);
				addCycle(x, row++, "pottracker.button.align", ALIGN_KEYS, () -> config.align, v -> config.align = v);
			}
			case 2 -> { // HUD style
				// Saves before leaving and passes this screen as the parent of the position
				// editor.
				addAction(x, row++, "pottracker.button.editpos", () -> {
					config.save();
					if (minecraft != null) {
						minecraft.setScreen(new PositionEditScreen(this));
					}
				});
				addSlider(x, row++, "pottracker.option.textred", 0, 255, config.textRed, v -> config.textRed = v);
				addSlider(x, row++, "pottracker.option.textgreen", 0, 255, config.textGreen, v -> config.textGreen = v);
				addSlider(x, row++, "pottracker.option.textblue", 0, 255, config.textBlue, v -> config.textBlue = v);
			}
			case 3 -> { // Alerts
				addSlider(x, row++, "pottracker.option.alertthreshold", 0, 32,
						config.alertThreshold, v -> config.alertThreshold = v);
				addSlider(x, row++, "pottracker.option.alertred", 0, 255, config.alertRed, v -> config.alertRed = v);
				addSlider(x, row++, "pottracker.option.alertgreen", 0, 255, config.alertGreen, v -> config.alertGreen = v);
				addSlider(x, row++, "pottracker.option.alertblue", 0, 255, config.alertBlue, v -> config.alertBlue = v);
				addToggle(x, row++, "pottracker.button.alertblink", () -> config.alertBlink, v -> config.alertBlink = v);
			}
			case 4 -> { // Background
				addToggle(x, row++, "pottracker.button.background", () -> config.background, v -> config.background = v);
				addSlider(x, row++, "pottracker.option.bgpadding", 0, 20, config.bgPadding, v -> config.bgPadding = v);
				addSlider(x, row++, "pottracker.option.bgalpha", 0, 255, config.bgAlpha, v -> config.bgAlpha = v);
				addSlider(x, row++, "pottracker.option.bgred", 0, 255, config.bgRed, v -> config.bgRed = v);
				addSlider(x, row++, "pottracker.option.bggreen", 0, 255, config.bgGreen, v -> config.bgGreen = v);
				addSlider(x, row++, "pottracker.option.bgblue", 0, 255, config.bgBlue, v -> config.bgBlue = v);
			}
			// Default covers page 5, the last of PAGES.
			default -> { // Notifications
				addToggle(x, row++, "pottracker.button.chattarget", () -> config.chatOnTarget, v -> config.chatOnTarget = v);
				addToggle(x, row++, "pottracker.button.chatpot", () -> config.chatOnPot, v -> config.chatOnPot = v);
				addToggle(x, row++, "pottracker.button.soundpot", () -> config.soundOnPot, v -> config.soundOnPot = v);
			}
		}
	}

	private void turnPage(int delta) {
		// Clamped to 0..PAGES-1, so a delta past either end keeps the current page.
		page = Math.max(0, Math.min(PAGES - 1, page + delta));
		config.save();
		rebuildWidgets();
	}

	private void addSlider(int x, int row, String key, int min, int max, int current, IntConsumer setter) {
		// Each slider saves the config on every value change through config::save.
		addRenderableWidget(new IntSlider(x, CONTENT_TOP + row * GAP, W, H, key, min, max, current, setter, config::save));
	}

	private void addToggle(int x, int row, String key, BooleanSupplier getter, Consumer<Boolean> setter) {
		int y = CONTENT_TOP + row * GAP;
		addRenderableWidget(Button.builder(toggleLabel(key, getter.getAsBoolean()), button -> {
			// The label is read back through the getter after the flip, so it shows the value
			// actually stored.
			setter.accept(!getter.getAsBoolean());
			config.save();
			button.setMessage(toggleLabel(key, getter.getAsBoolean()));
		}).bounds(x, y, W, H).build());
	}

	private void addAction(int x, int row, String key, Runnable onClick) {
		int y = CONTENT_TOP + row * GAP;
		addRenderableWidget(Button.builder(Component.translatable(key), button -> onClick.run())
				.bounds(x, y, W, H).build());
	}

	private void addCycle(int x, int row, String key, String[] valueKeys, IntSupplier getter,
			IntConsumer setter) {
		int y = CONTENT_TOP + row * GAP;
		addRenderableWidget(Button.builder(cycleLabel(key, valueKeys, getter.getAsInt()), button -> {
			// Wraps to the first value, e.g. align 2 becomes 0 with three keys.
			int next = (getter.getAsInt() + 1) % valueKeys.length;
			setter.accept(next);
			config.save();
			button.setMessage(cycleLabel(key, valueKeys, next));
		}).bounds(x, y, W, H).build());
	}

	private static Component toggleLabel(String key, boolean on) {
		return Component.translatable(key,
				Component.translatable(on ? "pottracker.state.on" : "pottracker.state.off"));
	}

	private static Component cycleLabel(String key, String[] valueKeys, int value) {
		return Component.translatable(key, Component.translatable(valueKeys[value]));
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
		// Super draws the background and widgets first; the page counter is shown one-based, e.g.
		// page 0 reads as 1 of 6.
		super.extractRenderState(graphics, mouseX, mouseY, delta);
		graphics.centeredText(this.font, this.title, this.width / 2, 15, 0xFFFFFFFF);
		Component pageText = Component.translatable("pottracker.nav.page", page + 1, PAGES);
		graphics.centeredText(this.font, pageText, this.width / 2, this.height - 48, 0xFFA0A0A0);
	}

	@Override
	public void onClose() {
		// Saves once more before returning to the screen that opened this one.
		config.save();
		if (minecraft != null) {
			minecraft.setScreen(parent);
		}
	}
}
