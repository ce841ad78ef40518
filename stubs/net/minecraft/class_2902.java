/*
 * Stand-in for Minecraft 1.21.1's Heightmap (net.minecraft.world.Heightmap): only its types, which
 * name the surface a height is read from.
 */
package net.minecraft;

public final class class_2902 {

	private class_2902() {
	}

	public enum class_2903 {
		field_13203
	}
}
