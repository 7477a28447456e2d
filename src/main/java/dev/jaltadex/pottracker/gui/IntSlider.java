/*
 * Slider that maps its 0..1 position onto a whole number between min and max and shows it through
 * a translation key. On each change it pushes the value through the setter and then runs onChange.
 */
package dev.jaltadex.pottracker.gui;

import java.util.function.IntConsumer;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.network.chat.Component;

/** Integer slider that writes straight onto a config field via a setter. */
public final class IntSlider extends AbstractSliderButton {
	private final String labelKey;
	private final int min;
	private final int max;
	private final IntConsumer setter;
	private final Runnable onChange;

	public IntSlider(int x, int y, int width, int height, String labelKey, int min, int max, int current,
			IntConsumer setter, Runnable onChange) {
		// The start position is the fraction of the range, e.g. min 0, max 60, current 15 gives
		// 0.25; min and max must differ.
		super(x, y, width, height, Component.empty(), (current - min) / (double) (max - min));
		this.labelKey = labelKey;
		this.min = min;
		this.max = max;
		this.setter = setter;
		this.onChange = onChange;
		updateMessage();
	}

	private int realValue() {
		// Rounds to the nearest integer, so on 0..60 a position of 0.26 gives 15.6 and shows 16.
		return (int) Math.round(min + this.value * (max - min));
	}

	@Override
	protected void updateMessage() {
		setMessage(Component.translatable(labelKey, realValue()));
	}

	@Override
	protected void applyValue() {
		setter.accept(realValue());
		onChange.run();
	}
}
