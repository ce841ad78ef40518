/*
 * Stand-in for Minecraft 1.21.1's EntityRenderer (net.minecraft.client.render.entity.EntityRenderer):
 * draws an entity; the stand-in has no screen, so the base draws nothing.
 */
package net.minecraft;

public abstract class class_897<T extends class_1297> {

	protected class_897(class_5617.class_5618 context) {
	}

	/**
	 * Empty here; the game's draws name labels.
	 */
	public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
	}

	public abstract class_2960 method_3931(T entity);
}
