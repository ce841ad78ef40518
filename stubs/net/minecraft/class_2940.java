/*
 * Stand-in for Minecraft 1.21.1's TrackedData (net.minecraft.entity.data.TrackedData): the id of a
 * tracked value and its handler.
 */
package net.minecraft;

public record class_2940<T>(int comp_2327, class_2941<T> comp_2328) {
}
