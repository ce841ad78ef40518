/*
 * Stand-in for the animation library's registry of items whose stacks are animated one by one.
 */
package mod.azure.azurelib.common.animation.cache;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1792;

public final class AzIdentityRegistry {
	private static final Set<class_1792> ITEMS = new HashSet<>();

	private AzIdentityRegistry() {
	}

	public static void register(class_1792... items) {
		Collections.addAll(ITEMS, items);
	}
}
