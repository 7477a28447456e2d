// Stand-in for Minecraft's SoundEvents, not the real class: the one sound the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public final class SoundEvents {
	public static final Holder<SoundEvent> UI_BUTTON_CLICK =
			Holder.direct(new SoundEvent(Identifier.fromNamespaceAndPath("minecraft", "ui.button.click")));
}
