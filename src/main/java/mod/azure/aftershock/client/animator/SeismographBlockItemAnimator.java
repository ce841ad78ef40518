/*
 * Animates the seismograph item stack with a single base_controller and no callbacks, loading the
 * same animation file as SeismographBlockAnimator so the held item and the placed block share
 * keyframes.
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

public class SeismographBlockItemAnimator extends AzItemAnimator {
	/**
	 * Built separately from the block animator's field with the same path string, so the two must
	 * be kept in step by hand.
	 */
	private static final class_2960 ANIMATIONS = CommonMod.modResource("animations/block/seismograph/seismograph.animation.json");

	public SeismographBlockItemAnimator() {
		super(AzAnimatorConfig.defaultConfig());
	}

	@Override
	public void registerControllers(AzAnimationControllerContainer<class_1799> animationControllerContainer) {
		animationControllerContainer.add(AzAnimationController.builder(this, "base_controller").build());
	}

	@Override
	@NotNull
	public class_2960 getAnimationLocation(class_1799 animatable) {
		return SeismographBlockItemAnimator.ANIMATIONS;
	}
}
