/*
 * Stand-in for Minecraft 1.21.1's SpawnGroup (net.minecraft.entity.SpawnGroup): MONSTER, CREATURE,
 * AMBIENT and MISC.
 */
package net.minecraft;

/**
 * Only four groups, with no spawn caps.
 */
public enum class_1311 {
	field_6302,
	field_6294,
	field_6303,
	field_17715
}
