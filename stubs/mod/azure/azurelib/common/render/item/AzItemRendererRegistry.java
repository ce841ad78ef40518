/*
 * Stand-in for the animation library's item renderer registry: one renderer per item, made by its
 * provider the first time it is asked for.
 */
package mod.azure.azurelib.common.render.item;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_1792;

public final class AzItemRendererRegistry {
	private static final Map<class_1792, Supplier<? extends AzItemRenderer>> PROVIDERS = new HashMap<>();
	private static final Map<class_1792, AzItemRenderer> RENDERERS = new HashMap<>();

	private AzItemRendererRegistry() {
	}

	public static void register(class_1792 item, Supplier<? extends AzItemRenderer> provider) {
		PROVIDERS.put(item, provider);
	}

	public static AzItemRenderer get(class_1792 item) {
		Supplier<? extends AzItemRenderer> provider = PROVIDERS.get(item);
		return provider == null ? null : RENDERERS.computeIfAbsent(item, i -> provider.get());
	}
}
