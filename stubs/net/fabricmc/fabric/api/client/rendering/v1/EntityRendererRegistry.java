/*
 * Stand-in for Fabric API's EntityRendererRegistry: keeps the renderer factory of each entity type.
 */
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_5617;

public final class EntityRendererRegistry {
	private static final Map<class_1299<?>, class_5617<?>> FACTORIES = new HashMap<>();

	private EntityRendererRegistry() {
	}

	public static <E extends class_1297> void register(class_1299<? extends E> type, class_5617<E> factory) {
		FACTORIES.put(type, factory);
	}

	/** Host side: the factory registered for the type, or null. */
	@SuppressWarnings("unchecked")
	public static <E extends class_1297> class_5617<E> get(class_1299<E> type) {
		return (class_5617<E>) FACTORIES.get(type);
	}
}
