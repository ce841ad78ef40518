/*
 * Stand-in for Minecraft 1.21.1's Registry (net.minecraft.registry.Registry): values kept by id
 * in the order they were registered. A second registration of one id fails, as in the game.
 */
package net.minecraft;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2378<T> implements Iterable<T> {
	private final class_5321<? extends class_2378<T>> key;
	private final Map<class_2960, T> byId = new LinkedHashMap<>();
	private final Map<T, class_2960> idOf = new LinkedHashMap<>();

	public class_2378(class_5321<? extends class_2378<T>> key) {
		this.key = key;
	}

	public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
		// The registry never freezes, so late registrations succeed, unlike the game's after
		// startup.
		if (registry.byId.putIfAbsent(id, value) != null)
			throw new IllegalStateException("Duplicate registration of " + id + " in " + registry.key.method_29177());
		registry.idOf.put(value, id);
		return value;
	}

	public T method_10223(class_2960 id) {
		return byId.get(id);
	}

	public class_2960 method_10221(T value) {
		return idOf.get(value);
	}

	public Set<class_2960> method_10235() {
		return byId.keySet();
	}

	@Override
	public Iterator<T> iterator() {
		return byId.values().iterator();
	}
}
