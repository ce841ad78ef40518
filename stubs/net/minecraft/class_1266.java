/*
 * Stand-in for Minecraft 1.21.1's LocalDifficulty (net.minecraft.world.LocalDifficulty): handed to
 * a mob's initialize; the mod's mobs read nothing from it.
 */
package net.minecraft;

/**
 * Empty here, while Minecraft's class holds the difficulty values.
 */
public class class_1266 {
}
