/*
 * Gives BlasterEntity one animation controller, base_controller, that plays a fixed animation file
 * and turns named sound keyframes into sounds at the entity's position. The framework calls
 * registerControllers to build the controller and getAnimationLocation to find the file.
 */
package mod.azure.aftershock.client.animator;

import mod.azure.aftershock.CommonMod;
import mod.azure.aftershock.entity.blaster.BlasterEntity;
import mod.azure.azurelib.common.animation.AzAnimatorConfig;
import mod.azure.azurelib.common.animation.controller.AzAnimationController;
import mod.azure.azurelib.common.animation.controller.AzAnimationControllerContainer;
import mod.azure.azurelib.common.animation.controller.keyframe.AzKeyframeCallbacks;
import mod.azure.azurelib.common.animation.impl.AzEntityAnimator;

import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;

public class BlasterAnimator extends AzEntityAnimator<BlasterEntity> {
	/**
	 * Static and returned for every entity, so all Blasters share this one animation path.
	 */
	private static final class_2960 ANIMATIONS = CommonMod
			.modResource("animations/entity/american_blaster/american_blaster.animation.json");

	public BlasterAnimator() {
		super(AzAnimatorConfig.defaultConfig());
	}

	@Override
	public void registerControllers(AzAnimationControllerContainer<BlasterEntity> animationControllerContainer) {
		// Sound keyframes in the animation file are mapped to sounds played at the entity's position
		animationControllerContainer
				.add(AzAnimationController.builder(this, "base_controller").setKeyframeCallbacks(
						AzKeyframeCallbacks.<BlasterEntity>builder().setSoundKeyframeHandler(event -> {
							// Each name has its own if, not else-if; since the four names differ,
							// at most one branch runs per keyframe, and an unlisted name plays
							// nothing.
							if (event.getKeyframeData().getSound().equals("takeoff")) {
								event.getAnimatable().method_37908().method_8486(event.getAnimatable().method_23317(),
										event.getAnimatable().method_23318(), event.getAnimatable().method_23321(),
										class_3417.field_17483, class_3419.field_15251, 1.0F, 1.0F, true);
							}
							// Same call shape as the branch above, with the second float lowered
							// to 0.5F.
							if (event.getKeyframeData().getSound().equals("screaming")) {
								event.getAnimatable().method_37908().method_8486(event.getAnimatable().method_23317(),
										event.getAnimatable().method_23318(), event.getAnimatable().method_23321(),
										class_3417.field_15196, class_3419.field_15251, 1.0F, 0.5F, true);
							}
							// "dying" and "looking" pass the same floats, 1.0F and 0.1F, and
							// differ only in the class_3417 sound.
							if (event.getKeyframeData().getSound().equals("dying")) {
								event.getAnimatable().method_37908().method_8486(event.getAnimatable().method_23317(),
										event.getAnimatable().method_23318(), event.getAnimatable().method_23321(),
										class_3417.field_15189, class_3419.field_15251, 1.0F, 0.1F, true);
							}
							if (event.getKeyframeData().getSound().equals("looking")) {
								event.getAnimatable().method_37908().method_8486(event.getAnimatable().method_23317(),
										event.getAnimatable().method_23318(), event.getAnimatable().method_23321(),
										class_3417.field_14871, class_3419.field_15251, 1.0F, 0.1F, true);
							}
						}).build()).build());
	}

	@Override
	@NotNull
	public class_2960 getAnimationLocation(BlasterEntity animatable) {
		// The argument is ignored, so the location never varies per entity.
		return BlasterAnimator.ANIMATIONS;
	}
}
