/*
 * Stand-in for Minecraft 1.21.1's MovementType (net.minecraft.entity.MovementType).
 */
package net.minecraft;

/**
 * One constant only, unlike the game's several.
 */
public enum class_1313 {
	field_6308
}
