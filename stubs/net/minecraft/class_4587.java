/*
 * Stand-in for Minecraft 1.21.1's MatrixStack (net.minecraft.client.util.math.MatrixStack): the
 * transforms of a render call. The stand-in draws nothing, so it is a plain type.
 */
package net.minecraft;

public class class_4587 {
}
