/*
 * Stand-in for Fabric API's BiomeSelectors (net.fabricmc.fabric.api.biome.v1): ready-made biome
 * selectors.
 */
package net.fabricmc.fabric.api.biome.v1;

import java.util.function.Predicate;

import net.minecraft.class_1959;
import net.minecraft.class_6862;

public final class BiomeSelectors {

	private BiomeSelectors() {
	}

	/** Selects the biomes in the tag. */
	public static Predicate<BiomeSelectionContext> tag(class_6862<class_1959> tag) {
		return context -> tag.contains(context.getBiomeKey().method_29177());
	}
}
