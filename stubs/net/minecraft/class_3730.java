/*
 * Stand-in for Minecraft 1.21.1's SpawnReason (net.minecraft.entity.SpawnReason): NATURAL,
 * SPAWN_EGG and COMMAND.
 */
package net.minecraft;

public enum class_3730 {
	field_16459,
	field_16465,
	field_16462
}
