/*
 * Client side of the tracker, with three hooks that feed and display PotState. Hitting another
 * non-spectator player with the local player reports them to PotState as a candidate target. At
 * the end of every client tick, potion entities are scanned and new throws are credited to the
 * nearest player; then the target's presence is refreshed, then PotState may expire the target. A
 * HUD element draws PotHud every frame. seenPotions carries the ids of matching potions from one
 * tick to the next, so each throw is counted once.
 */
package dev.jaltadex.pottracker;

import dev.jaltadex.pottracker.config.PotTrackerConfig;
import dev.jaltadex.pottracker.gui.GuiPainter;
import dev.jaltadex.pottracker.hud.PotHud;
import dev.jaltadex.pottracker.hud.PotState;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class PotTrackerClient implements ClientModInitializer {
	/** Thrown-potion entity ids seen last tick; ids not in this set are new throws. */
	private final Set<Integer> seenPotions = new HashSet<>();

	@Override
	public void onInitializeClient() {
		PotTrackerConfig.get(); // load config up-front

		AttackEntityCallback.EVENT.register((player, level, hand, entity, hitResult) -> {
			Minecraft mc = Minecraft.getInstance();
			// Only attacks made by the local player count, and the callback always returns PASS,
			// so the attack itself goes ahead unchanged.
			if (mc.player == null || player != mc.player) return InteractionResult.PASS;
			if (!(entity instanceof Player hit) || hit == mc.player || hit.isSpectator()) {
				return InteractionResult.PASS;
			}
			PotTrackerConfig cfg = PotTrackerConfig.get();
			// Turned off, hits choose no target.
			if (!cfg.enabled) return InteractionResult.PASS;
			boolean isNew = PotState.onAttack(hit.getUUID(), hit.getName().getString());
			if (isNew && cfg.chatOnTarget) {
				sendChat(mc, "[PotTracker] Now tracking " + PotState.name());
			}
			return InteractionResult.PASS;
		});

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			if (client.level == null || client.player == null) {
				// Cleared when no world is loaded, so ids from an earlier world are not mistaken
				// for potions already counted.
				seenPotions.clear();
				return;
			}
			PotTrackerConfig cfg = PotTrackerConfig.get();
			// Turned off, nothing is counted and the target is left as it was.
			if (!cfg.enabled) return;
			scanPotions(client, cfg);
			updatePresence(client);
			PotState.maybeExpire(cfg.forgetSeconds);
		});

		// Every frame; PotHud itself decides whether there is anything to show.
		HudElementRegistry.addLast(Identifier.fromNamespaceAndPath(PotTracker.MOD_ID, "overlay"),
				(graphics, deltaTracker) -> PotHud.render(new GuiPainter(graphics, Minecraft.getInstance().font),
						graphics.guiWidth(), graphics.guiHeight(), PotTrackerConfig.get()));
	}

	/**
	 * Scans the client's rendered entities; any counted thrown-potion entity
	 * not seen last tick counts as a throw.
	 */
	private void scanPotions(Minecraft client, PotTrackerConfig cfg) {
		ClientLevel level = client.level;
		// Squared once so each player comparison skips a square root, e.g. radius 4 gives 16.
		double radiusSq = (double) cfg.attributeRadius * cfg.attributeRadius;
		Set<Integer> current = new HashSet<>();

		for (Entity e : level.entitiesForRendering()) {
			if (!(e instanceof ItemSupplier supplier)) continue;
			ItemStack stack = supplier.getItem();
			boolean splash = stack.getItem() == Items.SPLASH_POTION;
			boolean lingering = stack.getItem() == Items.LINGERING_POTION;
			if (!(splash && cfg.countSplash) && !(lingering && cfg.countLingering)) continue;

			int id = e.getId();
			// Recorded before attribution, so a potion nobody was near is not credited later when
			// a player approaches it.
			current.add(id);
			if (seenPotions.contains(id)) continue; // already counted

			// New potion — credit to the player standing nearest the potion, within the radius.
			AbstractClientPlayer player = null;
			// Starting at the radius limit means only players within it qualify, and with <= a tie
			// goes to the later player in the list. For example, players 3 and 3.5 blocks away
			// give 9 and 12.25, so the first one wins.
			double best = radiusSq;
			for (AbstractClientPlayer pl : level.players()) {
				double d = pl.distanceToSqr(e);
				if (d <= best) {
					best = d;
					player = pl;
				}
			}
			// The nearest player is picked before the local player is excluded, so a potion first
			// seen closest to yourself credits nobody, even if another player is also in range.
			if (player != null && player != client.player) {
				boolean counted = PotState.onPotionThrown(player.getUUID());
				// Alerts fire only when PotState reports the throw as counted.
				if (counted) onPotThrown(client, cfg);
			}
		}
		// Replacing the set drops the ids of potions that have landed or left view, which keeps it
		// small.
		seenPotions.clear();
		seenPotions.addAll(current);
	}

	/** Sets target presence from where that player currently stands, if rendered. */
	private void updatePresence(Minecraft client) {
		if (!PotState.hasTarget()) {
			PotState.updatePresence(false, 0);
			return;
		}
		UUID id = PotState.targetId();
		AbstractClientPlayer player = null;
		// Linear search by UUID over loaded players; the distance passed on below is squared and
		// measured from the local player.
		for (AbstractClientPlayer pl : client.level.players()) {
			if (pl.getUUID().equals(id)) {
				player = pl;
				break;
			}
		}
		if (player == null) {
			PotState.updatePresence(false, 0); // out of render distance / left
		} else {
			PotState.updatePresence(true, client.player.distanceToSqr(player));
		}
	}

	private void onPotThrown(Minecraft mc, PotTrackerConfig cfg) {
		if (cfg.chatOnPot) {
			sendChat(mc, "[PotTracker] " + PotState.name() + " threw a pot — " + PotState.thrown() + " total");
		}
		if (cfg.soundOnPot && mc.player != null) {
			mc.player.playSound(SoundEvents.UI_BUTTON_CLICK.value(), 1.0F, 1.0F);
		}
	}

	private static void sendChat(Minecraft mc, String message) {
		// Guards against the overlay not existing yet; the message is shown locally and is not
		// sent to the server.
		if (mc.gui != null) {
			mc.gui.getChat().addClientSystemMessage(Component.literal(message));
		}
	}
}
