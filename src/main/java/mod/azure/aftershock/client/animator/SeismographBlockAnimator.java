/*
 * Animates SeismographBlockEntity with a single base_controller and no keyframe callbacks. It
 * reads the same seismograph animation file as SeismographBlockItemAnimator, so edits to that file
 * change both the placed block and its item.
 */
package mod.azure.aftershock.client.animator;

import mod.azure.aftershock.CommonMod;
import mod.azure.aftershock.blocks.be.SeismographBlockEntity;
import mod.azure.azurelib.common.animation.AzAnimatorConfig;
import mod.azure.azurelib.common.animation.controller.AzAnimationController;
import mod.azure.azurelib.common.animation.controller.AzAnimationControllerContainer;
import mod.azure.azurelib.common.animation.impl.AzBlockAnimator;

import net.minecraft.class_2960;

import org.jetbrains.annotations.NotNull;

public class SeismographBlockAnimator extends AzBlockAnimator<SeismographBlockEntity> {
	/**
	 * Identical path string to the item animator's field; renaming the file needs both updated.
	 */
	private static final class_2960 ANIMATIONS = CommonMod.modResource("animations/block/seismograph/seismograph.animation.json");

	public SeismographBlockAnimator() {
		super(AzAnimatorConfig.defaultConfig());
	}

	@Override
	public void registerControllers(
			AzAnimationControllerContainer<SeismographBlockEntity> animationControllerContainer) {
		// No callbacks, so sound keyframes in the shared file are not handled for the block.
		animationControllerContainer.add(AzAnimationController.builder(this, "base_controller").build());
	}

	@Override
	@NotNull
	public class_2960 getAnimationLocation(SeismographBlockEntity animatable) {
		return SeismographBlockAnimator.ANIMATIONS;
	}
}
