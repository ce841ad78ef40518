/*
 * Stand-in for Minecraft 1.21.1's EntityData (net.minecraft.entity.EntityData): what a group
 * spawn hands from one mob's initialize to the next.
 */
package net.minecraft;

public interface class_1315 {
}
