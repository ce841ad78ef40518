/*
 * Stand-in for Minecraft 1.21.1's SpawnLocation (net.minecraft.entity.SpawnLocation): where a
 * mob's natural spawn is placed. The stand-in places spawns where the spawner says, so this is a
 * plain marker type.
 */
package net.minecraft;

public interface class_9168 {
}
