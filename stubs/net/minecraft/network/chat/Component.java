// Stand-in for Minecraft's Component, not the real class: literal or translatable text. A
// translatable resolves through the en_us.json of each mod on the classpath (its fabric.mod.json
// names its id), filling %s with its arguments, and shows its key when missing, as the game does.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Component {
	private static Map<String, String> language;

	/** The literal text, or the translation key. */
	private final String text;
	/** Null for a literal. */
	private final Object[] args;

	private Component(String text, Object[] args) {
		this.text = text;
		this.args = args;
	}

	public static Component literal(String text) {
		return new Component(text, null);
	}

	public static Component empty() {
		return literal("");
	}

	public static Component translatable(String key, Object... args) {
		return new Component(key, args);
	}

	public String getString() {
		String format = args == null ? null : language().get(text);
		if (format == null) return text;
		Object[] shown = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			shown[i] = args[i] instanceof Component component ? component.getString() : String.valueOf(args[i]);
		}
		return String.format(format, shown);
	}

	private static Map<String, String> language() {
		if (language == null) {
			language = new HashMap<>();
			ClassLoader loader = Component.class.getClassLoader();
			try {
				for (URL mod : Collections.list(loader.getResources("fabric.mod.json"))) {
					URL lang = loader.getResource("assets/" + read(mod).get("id").getAsString() + "/lang/en_us.json");
					if (lang != null) read(lang).entrySet().forEach(e -> language.put(e.getKey(), e.getValue().getAsString()));
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return language;
	}

	private static JsonObject read(URL url) throws IOException {
		try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		}
	}
}
