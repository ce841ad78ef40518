/*
 * Stand-in for the animation library's animator: it owns the controllers that registerControllers
 * adds, and each animate call moves them on to the animations commanded for the animatable.
 */
package mod.azure.azurelib.common.animation;

import mod.azure.azurelib.common.animation.controller.AzAnimationController;
import mod.azure.azurelib.common.animation.controller.AzAnimationControllerContainer;

import net.minecraft.class_1297;
import net.minecraft.class_2586;
import net.minecraft.class_2960;

public abstract class AzAnimator<T> {
	private final AzAnimationControllerContainer<T> controllers = new AzAnimationControllerContainer<>();
	private long frames;

	protected AzAnimator(AzAnimatorConfig config) {
		registerControllers(controllers);
	}

	public abstract void registerControllers(AzAnimationControllerContainer<T> animationControllerContainer);

	public abstract class_2960 getAnimationLocation(T animatable);

	public AzAnimationControllerContainer<T> getAnimationControllerContainer() {
		return controllers;
	}

	/**
	 * Time in ticks: an entity's age, a block entity's world time, or this animator's frame count
	 * for anything else (item stacks).
	 */
	public void animate(T animatable, float partialTick) {
		double now = animatable instanceof class_1297 entity ? entity.field_6012 + partialTick
				: animatable instanceof class_2586 be ? (be.method_10997() == null ? 0 : be.method_10997().method_8510()) + partialTick
				: frames++;
		for (AzAnimationController<T> controller : controllers.getAll())
			controller.update(animatable, now);
	}
}
