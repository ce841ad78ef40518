/*
 * Gives GraboidEntity one controller, base_controller, that plays a fixed animation file and
 * reacts to one sound keyframe name, "digging", by playing a class_3417 sound at the entity's
 * position. The framework asks getAnimationLocation for the file, which is the same for every
 * entity.
 */
package mod.azure.aftershock.client.animator;

import mod.azure.aftershock.CommonMod;
import mod.azure.aftershock.entity.graboid.GraboidEntity;
import mod.azure.azurelib.common.animation.AzAnimatorConfig;
import mod.azure.azurelib.common.animation.controller.AzAnimationController;
import mod.azure.azurelib.common.animation.controller.AzAnimationControllerContainer;
import mod.azure.azurelib.common.animation.controller.keyframe.AzKeyframeCallbacks;
import mod.azure.azurelib.common.animation.impl.AzEntityAnimator;

import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;

public class GraboidAnimator extends AzEntityAnimator<GraboidEntity> {
	private static final class_2960 ANIMATIONS = CommonMod
			.modResource("animations/entity/american_graboid/american_graboid.animation.json");

	public GraboidAnimator() {
		super(AzAnimatorConfig.defaultConfig());
	}

	@Override
	public void registerControllers(AzAnimationControllerContainer<GraboidEntity> animationControllerContainer) {
		// Sound keyframes in the animation file are mapped to sounds played at the entity's position
		animationControllerContainer
				.add(AzAnimationController.builder(this, "base_controller").setKeyframeCallbacks(
						AzKeyframeCallbacks.<GraboidEntity>builder().setSoundKeyframeHandler(event -> {
							// Only "digging" is handled; any other sound name in the file is
							// ignored. Both floats are below 1.0F here, 0.75F and 0.1F, the same
							// pair as the Shrieker's "puking" branch.
							if (event.getKeyframeData().getSound().equals("digging")) {
								event.getAnimatable().method_37908().method_8486(event.getAnimatable().method_23317(),
										event.getAnimatable().method_23318(), event.getAnimatable().method_23321(),
										class_3417.field_23118, class_3419.field_15251, 0.75F, 0.1F, true);
							}
						}).build()).build());
	}

	@Override
	@NotNull
	public class_2960 getAnimationLocation(GraboidEntity animatable) {
		// The argument is unused.
		return GraboidAnimator.ANIMATIONS;
	}
}
