package dev.jaltadex.pottracker.gui;

import dev.jaltadex.pottracker.config.PotTrackerConfig;
import dev.jaltadex.pottracker.hud.PotHud;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

/**
 * Position editor opened from the settings screen: sliders for the overlay's X and Y percent, with
 * a live preview; every change is saved at once.
 */
public final class PositionEditScreen extends Screen {
	private static final int W = 220;
	private static final int H = 18;
	private static final int GAP = 21;

	private final Screen parent;
	private final PotTrackerConfig config = PotTrackerConfig.get();

	public PositionEditScreen(Screen parent) {
		super(Component.translatable("pottracker.screen.position"));
		this.parent = parent;
	}

	@Override
	protected void init() {
		// Centres the 220-wide column; on a 320-wide GUI, x is 160 - 110 = 50.
		int x = this.width / 2 - W / 2;
		// On a 240-high GUI, Done sits at y 212, with the sliders at 170 and 191.
		int doneY = this.height - 28;
		// Rows sit above Done, leaving the rest of the screen to the preview.
		addRenderableWidget(new IntSlider(x, doneY - 2 * GAP, W, H, "pottracker.option.xpercent", 0, 100,
				config.xPercent, v -> config.xPercent = v, config::save));
		addRenderableWidget(new IntSlider(x, doneY - GAP, W, H, "pottracker.option.ypercent", 0, 100,
				config.yPercent, v -> config.yPercent = v, config::save));
		addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, b -> onClose())
				.bounds(x, doneY, W, H).build());
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
		super.extractRenderState(graphics, mouseX, mouseY, delta);
		graphics.centeredText(this.font, this.title, this.width / 2, 15, 0xFFFFFFFF);
		// Drawn after the widgets, so it lies on top. Config is read each frame, so a slider move
		// shows at once.
		PotHud.renderPreview(new GuiPainter(graphics, this.font), this.width, this.height, config);
	}

	@Override
	public void onClose() {
		// Saved again on leaving. minecraft stays null until the screen is initialised, and then
		// there is no screen to return to.
		config.save();
		if (minecraft != null) {
			minecraft.setScreen(parent);
		}
	}
}
