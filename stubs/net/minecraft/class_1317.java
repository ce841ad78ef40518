/*
 * Stand-in for Minecraft 1.21.1's SpawnRestriction (net.minecraft.entity.SpawnRestriction): the
 * placement rule registered for each entity type, which natural spawning asks. The stand-in places
 * spawns where the spawner says, so it keeps only each rule's predicate.
 */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1317 {
	private static final Map<class_1299<?>, class_4306<?>> RULES = new HashMap<>();

	private class_1317() {
	}

	public static <T extends class_1308> void method_20637(class_1299<T> type, class_9168 location, class_2902.class_2903 heightmap, class_4306<T> predicate) {
		if (RULES.putIfAbsent(type, predicate) != null)
			throw new IllegalStateException("Duplicate spawn restriction registration for " + type);
	}

	/** True where the type's rule accepts the spot, or where the type has no rule. */
	@SuppressWarnings("unchecked")
	public static <T extends class_1297> boolean method_20638(class_1299<T> type, class_5425 world, class_3730 reason, class_2338 pos, class_5819 random) {
		class_4306<T> predicate = (class_4306<T>) RULES.get(type);
		return predicate == null || predicate.test(type, world, reason, pos, random);
	}

	@FunctionalInterface
	public interface class_4306<T extends class_1297> {
		boolean test(class_1299<T> type, class_5425 world, class_3730 reason, class_2338 pos, class_5819 random);
	}
}
