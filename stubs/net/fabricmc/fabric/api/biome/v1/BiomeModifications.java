/*
 * Stand-in for Fabric API's BiomeModifications (net.fabricmc.fabric.api.biome.v1): keeps the spawn
 * entries mods add, each with the selector of the biomes it goes to.
 */
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1959;
import net.minecraft.class_5321;

public final class BiomeModifications {
	private static final List<Added> ADDED = new ArrayList<>();

	/** Host side: one spawn entry of a biome. */
	public record SpawnEntry(class_1299<?> type, class_1311 group, int weight, int minGroupSize, int maxGroupSize) {
	}

	private record Added(Predicate<BiomeSelectionContext> selector, SpawnEntry entry) {
	}

	private BiomeModifications() {
	}

	public static void addSpawn(Predicate<BiomeSelectionContext> selector, class_1311 group, class_1299<?> type, int weight, int minGroupSize, int maxGroupSize) {
		// Only stored for spawnEntries; Fabric API writes added spawns into the matching biomes'
		// spawn settings when registries load.
		ADDED.add(new Added(selector, new SpawnEntry(type, group, weight, minGroupSize, maxGroupSize)));
	}

	/** Host side: the added spawn entries whose selector accepts the biome. */
	public static List<SpawnEntry> spawnEntries(class_5321<class_1959> biome) {
		BiomeSelectionContext context = () -> biome;
		return ADDED.stream().filter(added -> added.selector.test(context)).map(Added::entry).toList();
	}
}
