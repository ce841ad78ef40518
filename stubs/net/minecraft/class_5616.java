/*
 * Stand-in for Minecraft 1.21.1's BlockEntityRendererFactories (net.minecraft.client.render.block.entity.BlockEntityRendererFactories):
 * the renderer factory registered for each block entity type.
 */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_5616 {
	private static final Map<class_2591<?>, class_5614<?>> FACTORIES = new HashMap<>();

	private class_5616() {
	}

	public static <T extends class_2586> void method_32144(class_2591<? extends T> type, class_5614<T> factory) {
		FACTORIES.put(type, factory);
	}

	/** Host side: the factory registered for the type, or null. */
	@SuppressWarnings("unchecked")
	public static <T extends class_2586> class_5614<T> get(class_2591<T> type) {
		return (class_5614<T>) FACTORIES.get(type);
	}
}
