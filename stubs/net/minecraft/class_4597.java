/*
 * Stand-in for Minecraft 1.21.1's VertexConsumerProvider (net.minecraft.client.render.VertexConsumerProvider):
 * where a render call draws. The stand-in draws nothing, so it is a plain type.
 */
package net.minecraft;

public class class_4597 {
}
