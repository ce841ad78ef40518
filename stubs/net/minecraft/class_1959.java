/*
 * Stand-in for Minecraft 1.21.1's Biome (net.minecraft.world.biome.Biome): biomes are known by
 * their keys (class_5321 under class_7924.field_41236) and their tags; the stand-in keeps no
 * biome data.
 */
package net.minecraft;

public final class class_1959 {

	private class_1959() {
	}
}
