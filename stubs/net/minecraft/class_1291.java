/*
 * Stand-in for Minecraft 1.21.1's StatusEffect (net.minecraft.entity.effect.StatusEffect): a kind of
 * effect.
 */
package net.minecraft;

/**
 * Empty here, while Minecraft's effect has a category and colour.
 */
public class class_1291 {
}
