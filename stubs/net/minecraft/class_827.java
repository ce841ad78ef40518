/*
 * Stand-in for Minecraft 1.21.1's BlockEntityRenderer (net.minecraft.client.render.block.entity.BlockEntityRenderer):
 * draws one kind of block entity each frame.
 */
package net.minecraft;

public interface class_827<T extends class_2586> {
	void method_3569(T entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay);
}
