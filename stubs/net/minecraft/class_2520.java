/*
 * Stand-in for Minecraft 1.21.1's NbtElement (net.minecraft.nbt.NbtElement): a value that NBT can
 * hold under a name (the stand-in's only one is the compound).
 */
package net.minecraft;

public interface class_2520 {
}
