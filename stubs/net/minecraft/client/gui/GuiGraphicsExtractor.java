// Stand-in for Minecraft's GuiGraphicsExtractor, not the real class: records each draw call as a
// line in calls instead of drawing.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
	public final List<String> calls = new ArrayList<>();
	private final int width;
	private final int height;

	public GuiGraphicsExtractor(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int guiWidth() {
		return width;
	}

	public int guiHeight() {
		return height;
	}

	public void fill(int x1, int y1, int x2, int y2, int argb) {
		calls.add(String.format("[draw] fill %d,%d %d,%d #%08X", x1, y1, x2, y2, argb));
	}

	public void text(Font font, String text, int x, int y, int argb, boolean shadow) {
		calls.add(String.format("[draw] text \"%s\" %d,%d #%08X%s", text, x, y, argb, shadow ? " shadow" : ""));
	}

	public void centeredText(Font font, Component text, int x, int y, int argb) {
		String s = text.getString();
		text(font, s, x - font.width(s) / 2, y, argb, true);
	}
}
