// Stand-in for Minecraft's Entity, not the real class: an id from one counter, a UUID and a
// position; a played sound is shown to the player.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundEvent;

public abstract class Entity {
	private static int lastId;

	private final int id = ++lastId;
	private final UUID uuid;
	private double x;
	private double y;
	private double z;

	protected Entity(UUID uuid) {
		this.uuid = uuid;
	}

	public int getId() {
		return id;
	}

	public UUID getUUID() {
		return uuid;
	}

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double distanceToSqr(Entity other) {
		double dx = x - other.x;
		double dy = y - other.y;
		double dz = z - other.z;
		return dx * dx + dy * dy + dz * dz;
	}

	public void playSound(SoundEvent sound, float volume, float pitch) {
		Minecraft.getInstance().output.add("[sound] " + sound.location());
	}
}
