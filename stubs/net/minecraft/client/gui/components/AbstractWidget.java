// Stand-in for Minecraft's AbstractWidget, not the real class: a labelled box on a screen.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
	public boolean active = true;
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private Component message;

	protected AbstractWidget(int x, int y, int width, int height, Component message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public Component getMessage() {
		return message;
	}

	public void setMessage(Component message) {
		this.message = message;
	}

	public void extractRenderState(GuiGraphicsExtractor graphics) {
		graphics.centeredText(Minecraft.getInstance().font, message, x + width / 2, y + (height - 8) / 2,
				active ? 0xFFFFFFFF : 0xFFA0A0A0);
	}
}
