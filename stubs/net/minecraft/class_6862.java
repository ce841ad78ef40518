/*
 * Stand-in for Minecraft 1.21.1's TagKey (net.minecraft.registry.tag.TagKey). Membership is read
 * from the tag's data file on the classpath, data/<namespace>/tags/<folder>/<path>.json, where the
 * folder is the registry's path (block, entity_type, worldgen/biome); "#id" entries name other tags.
 */
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public record class_6862<T>(class_5321<? extends class_2378<T>> comp_326, class_2960 comp_327) {
	private static final Map<class_6862<?>, Set<class_2960>> LOADED = new ConcurrentHashMap<>();

	public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) {
		return new class_6862<>(registry, id);
	}

	/** Host side: whether the value with this id is listed in the tag's file. */
	public boolean contains(class_2960 valueId) {
		return valueId != null && LOADED.computeIfAbsent(this, tag -> read(tag.comp_326.method_29177().method_12832(), tag.comp_327)).contains(valueId);
	}

	private static Set<class_2960> read(String folder, class_2960 id) {
		Set<class_2960> values = new HashSet<>();
		String file = "data/" + id.method_12836() + "/tags/" + folder + "/" + id.method_12832() + ".json";
		// Reads one classpath file, while the game merges the tag's files from every data pack
		// unless one sets replace.
		try (InputStream in = class_6862.class.getClassLoader().getResourceAsStream(file)) {
			if (in == null)
				return values;
			for (JsonElement value : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("values")) {
				String entry = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
				if (entry.startsWith("#"))
					values.addAll(read(folder, class_2960.method_60654(entry.substring(1))));
				else
					values.add(class_2960.method_60654(entry));
			}
		} catch (java.io.IOException e) {
			throw new IllegalStateException("Cannot read tag file " + file, e);
		}
		return values;
	}
}
