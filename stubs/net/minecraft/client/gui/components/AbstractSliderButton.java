// Stand-in for Minecraft's AbstractSliderButton, not the real class: value runs from 0 to 1; a
// drag sets it, applies it and relabels the slider.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
	protected double value;

	protected AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
		super(x, y, width, height, message);
		this.value = value;
	}

	public void setValue(double value) {
		this.value = Math.max(0, Math.min(1, value));
		// Applies unchanged values too, unlike the game.
		applyValue();
		updateMessage();
	}

	protected abstract void updateMessage();

	protected abstract void applyValue();
}
