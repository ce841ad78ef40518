/*
 * Stand-in for Minecraft 1.21.1's TrackedDataHandler (net.minecraft.entity.data.TrackedDataHandler):
 * the type of a tracked value.
 */
package net.minecraft;

public interface class_2941<T> {

	default class_2940<T> method_12717(int id) {
		return new class_2940<>(id, this);
	}
}
