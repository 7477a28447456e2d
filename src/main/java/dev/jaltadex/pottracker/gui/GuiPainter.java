package dev.jaltadex.pottracker.gui;

import dev.jaltadex.pottracker.hud.Painter;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * Painter over the game's GuiGraphicsExtractor and Font; it lives here so hud/ stays free of the
 * rendering API.
 */
public final class GuiPainter implements Painter {
	/**
	 * Kept for the caller's draw pass; width() measures with the same font that text() draws with,
	 * so boxes sized from it fit the text.
	 */
	private final GuiGraphicsExtractor graphics;
	private final Font font;

	public GuiPainter(GuiGraphicsExtractor graphics, Font font) {
		this.graphics = graphics;
		this.font = font;
	}

	@Override
	public void text(String text, int x, int y, int argb, boolean shadow) {
		graphics.text(font, text, x, y, argb, shadow);
	}

	@Override
	public void fill(int x1, int y1, int x2, int y2, int argb) {
		graphics.fill(x1, y1, x2, y2, argb);
	}

	@Override
	public int width(String text) {
		return font.width(text);
	}
}
