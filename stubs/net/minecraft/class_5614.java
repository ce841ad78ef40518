/*
 * Stand-in for Minecraft 1.21.1's BlockEntityRendererFactory (net.minecraft.client.render.block.entity.BlockEntityRendererFactory):
 * makes a block entity renderer from the client's render context.
 */
package net.minecraft;

@FunctionalInterface
public interface class_5614<T extends class_2586> {
	class_827<T> create(class_5615 context);

	/** The render context; the stand-in's client has no render managers to hand on. */
	class class_5615 {
	}
}
