/*
 * Stand-in for Minecraft 1.21.1's ServerWorldAccess (net.minecraft.world.ServerWorldAccess): the
 * server world as spawn rules and mob initialization see it.
 */
package net.minecraft;

public interface class_5425 extends class_1922 {
}
