// The stand-in host, not part of the mod: loads the mod from its fabric.mod.json as Fabric and Mod
// Menu would, then plays the game's events from commands on standard input (see README.md).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.EntityHitResult;

public final class Launcher {
	/** The mod's entrypoints by kind (main, client, modmenu), as created from fabric.mod.json. */
	public static final Map<String, List<Object>> ENTRYPOINTS = new LinkedHashMap<>();

	private static final Minecraft MC = Minecraft.getInstance();

	public static void main(String[] args) throws IOException {
		load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null; ) {
			run(line).forEach(System.out::println);
		}
	}

	/** Creates each entrypoint fabric.mod.json names, then starts them: main, then client. */
	public static void load() throws IOException {
		JsonObject entrypoints;
		try (Reader reader = new InputStreamReader(Launcher.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
			entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
		}
		for (String kind : entrypoints.keySet()) {
			List<Object> created = new ArrayList<>();
			for (JsonElement name : entrypoints.getAsJsonArray(kind)) {
				try {
					// Each entry is read as a plain class name and built with its public
					// no-argument constructor, so any failure is rethrown as IllegalStateException
					// and loading stops. Unlike Fabric Loader, which also accepts an entry written
					// as an object with a value and an adapter, and a value that names a static
					// member with "::", this host fails on both forms.
					created.add(Class.forName(name.getAsString()).getConstructor().newInstance());
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException("cannot create entrypoint " + name, e);
				}
			}
			ENTRYPOINTS.put(kind, created);
		}
		ENTRYPOINTS.getOrDefault("main", List.of()).forEach(e -> ((ModInitializer) e).onInitialize());
		ENTRYPOINTS.getOrDefault("client", List.of()).forEach(e -> ((ClientModInitializer) e).onInitializeClient());
	}

	/** Plays one command; returns its echo and what it caused, one line each. */
	public static List<String> run(String line) {
		List<String> out = new ArrayList<>();
		String[] a = line.trim().split("\\s+");
		if (a[0].isEmpty() || a[0].startsWith("#")) return out;
		out.add("> " + line.trim());
		try {
			command(a, out);
		} catch (ArrayIndexOutOfBoundsException e) {
			out.add("missing argument in: " + line.trim());
		} catch (NumberFormatException e) {
			out.add("bad number in: " + line.trim());
		} catch (IllegalArgumentException | IllegalStateException e) {
			out.add(e.getMessage());
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		out.addAll(MC.output);
		MC.output.clear();
		return out;
	}

	private static void command(String[] a, List<String> out) throws InterruptedException {
		switch (a[0]) {
			case "join" -> {
				MC.level = new ClientLevel();
				MC.player = new AbstractClientPlayer("Me");
				MC.level.addEntity(MC.player);
			}
			case "leave" -> {
				MC.level = null;
				MC.player = null;
			}
			case "player" -> {
				AbstractClientPlayer player = findPlayer(a[1], false);
				if (player == null) {
					player = new AbstractClientPlayer(a[1]);
					level().addEntity(player);
				}
				player.setPos(Double.parseDouble(a[2]), 0, Double.parseDouble(a[3]));
			}
			case "gone" -> level().removeEntity(findPlayer(a[1], true));
			case "hit" -> {
				AbstractClientPlayer target = findPlayer(a[1], true);
				AttackEntityCallback.EVENT.invoker().interact(MC.player, MC.level, InteractionHand.MAIN_HAND, target,
						new EntityHitResult());
			}
			case "throw" -> {
				ThrowableItemProjectile thrown = new ThrowableItemProjectile(new ItemStack(switch (a[1]) {
					case "splash" -> Items.SPLASH_POTION;
					case "lingering" -> Items.LINGERING_POTION;
					case "snowball" -> Items.SNOWBALL;
					default -> throw new IllegalArgumentException("unknown kind: " + a[1]);
				}));
				thrown.setPos(Double.parseDouble(a[2]), 0, Double.parseDouble(a[3]));
				level().addEntity(thrown);
			}
			case "land" -> {
				for (Entity entity : level().entitiesForRendering()) {
					if (entity instanceof ThrowableItemProjectile) MC.level.removeEntity(entity);
				}
			}
			case "tick" -> {
				for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) {
					ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(MC);
				}
			}
			case "wait" -> Thread.sleep(Long.parseLong(a[1]));
			case "hud" -> {
				GuiGraphicsExtractor graphics = a.length > 2
						? new GuiGraphicsExtractor(Integer.parseInt(a[1]), Integer.parseInt(a[2]))
						: new GuiGraphicsExtractor(320, 240);
				for (HudElement element : HudElementRegistry.elements()) element.extractRenderState(graphics, DeltaTracker.ZERO);
				out.addAll(graphics.calls);
			}
			case "menu" -> {
				for (Object api : ENTRYPOINTS.getOrDefault("modmenu", List.of())) {
					MC.setScreen(((ModMenuApi) api).getModConfigScreenFactory().create(MC.screen));
				}
			}
			case "screen" -> {
				GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(screen().width, screen().height);
				screen().extractRenderState(graphics, 0, 0, 0);
				out.addAll(graphics.calls);
				List<AbstractWidget> widgets = screen().children();
				for (int i = 0; i < widgets.size(); i++) {
					AbstractWidget w = widgets.get(i);
					out.add(i + " " + (w instanceof Button ? "button" : "slider") + " \"" + w.getMessage().getString() + "\""
							+ (w.active ? "" : " inactive"));
				}
			}
			case "click" -> {
				AbstractWidget widget = widget(a[1]);
				if (!(widget instanceof Button button)) throw new IllegalArgumentException("not a button: " + a[1]);
				if (!button.active) throw new IllegalArgumentException("inactive: " + a[1]);
				button.onPress();
			}
			case "slide" -> {
				AbstractWidget widget = widget(a[1]);
				if (!(widget instanceof AbstractSliderButton slider)) throw new IllegalArgumentException("not a slider: " + a[1]);
				slider.setValue(Double.parseDouble(a[2]));
			}
			case "esc" -> screen().onClose();
			default -> throw new IllegalArgumentException("unknown command: " + a[0]);
		}
	}

	private static ClientLevel level() {
		if (MC.level == null) throw new IllegalStateException("not joined");
		return MC.level;
	}

	private static Screen screen() {
		if (MC.screen == null) throw new IllegalStateException("no screen open");
		return MC.screen;
	}

	private static AbstractWidget widget(String index) {
		List<AbstractWidget> widgets = screen().children();
		int i = Integer.parseInt(index);
		if (i < 0 || i >= widgets.size()) throw new IllegalArgumentException("no widget " + i);
		return widgets.get(i);
	}

	private static AbstractClientPlayer findPlayer(String name, boolean required) {
		for (AbstractClientPlayer player : level().players()) {
			if (player.getName().getString().equals(name)) return player;
		}
		if (required) throw new IllegalArgumentException("unknown name: " + name);
		return null;
	}
}
