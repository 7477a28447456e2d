// Stand-in for Minecraft's ChatComponent, not the real class: a message is shown as [chat] text.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class ChatComponent {
	public void addClientSystemMessage(Component message) {
		Minecraft.getInstance().output.add("[chat] " + message.getString());
	}
}
