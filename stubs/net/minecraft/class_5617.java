/*
 * Stand-in for Minecraft 1.21.1's EntityRendererFactory (net.minecraft.client.render.entity.EntityRendererFactory):
 * makes an entity type's renderer from the client's context.
 */
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
	class_897<T> create(class_5618 context);

	/** The client's rendering context (the stand-in's holds nothing). */
	class class_5618 {
	}
}
