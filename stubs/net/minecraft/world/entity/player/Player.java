// Stand-in for Minecraft's Player, not the real class: an entity with a name; its UUID comes
// from the name, as on an offline server.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public abstract class Player extends Entity {
	private final String name;

	protected Player(String name) {
		super(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
		this.name = name;
	}

	public Component getName() {
		return Component.literal(name);
	}

	public boolean isSpectator() {
		return false;
	}
}
