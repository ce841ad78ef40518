/*
 * Animates the eightgauge item stack with a single base_controller that has no keyframe callbacks,
 * so sound keyframes in its animation file trigger nothing from here. The same path is returned
 * for every stack.
 */
package mod.azure.aftershock.client.animator;

import mod.azure.aftershock.CommonMod;
import mod.azure.azurelib.common.animation.AzAnimatorConfig;
import mod.azure.azurelib.common.animation.controller.AzAnimationController;
import mod.azure.azurelib.common.animation.controller.AzAnimationControllerContainer;
import mod.azure.azurelib.common.animation.impl.AzItemAnimator;

import net.minecraft.class_1799;
import net.minecraft.class_2960;

import org.jetbrains.annotations.NotNull;

public class EightGaugeAnimator extends AzItemAnimator {
	private static final class_2960 ANIMATIONS = CommonMod.modResource("animations/item/eightgauge/eightgauge.animation.json");

	public EightGaugeAnimator() {
		super(AzAnimatorConfig.defaultConfig());
	}

	@Override
	public void registerControllers(AzAnimationControllerContainer<class_1799> animationControllerContainer) {
		// Without setKeyframeCallbacks, sound keyframes in the file have no handler on this
		// controller.
		animationControllerContainer.add(AzAnimationController.builder(this, "base_controller").build());
	}

	@Override
	@NotNull
	public class_2960 getAnimationLocation(class_1799 animatable) {
		return EightGaugeAnimator.ANIMATIONS;
	}
}
