/*
 * Stand-in for Fabric API's BiomeSelectionContext (net.fabricmc.fabric.api.biome.v1): the biome a
 * selector is asked about.
 */
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.class_1959;
import net.minecraft.class_5321;

@FunctionalInterface
public interface BiomeSelectionContext {
	/**
	 * Only the key here; Fabric's context also gives the biome and checks its tags.
	 */
	class_5321<class_1959> getBiomeKey();
}
