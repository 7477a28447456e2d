// Stand-in for Minecraft's Minecraft, not the real class: the client's state. What the player
// hears and reads in chat is kept in output, one line each, for the host to show.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();

	public AbstractClientPlayer player;
	public ClientLevel level;
	public Screen screen;
	public final Gui gui = new Gui();
	public final Font font = new Font();
	public final List<String> output = new ArrayList<>();

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	/** Opens the screen on a 320 x 240 GUI, or closes the open one when null. */
	public void setScreen(Screen screen) {
		// Unlike the game, the old screen gets no removed() call.
		this.screen = screen;
		if (screen != null) screen.init(this, 320, 240);
	}
}
