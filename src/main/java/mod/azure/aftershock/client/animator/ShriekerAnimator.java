/*
 * Gives ShriekerEntity two controllers over one fixed animation file: base_controller, which maps
 * four sound keyframe names to sounds at the entity's position, and eyes_controller, which has no
 * callbacks. Sounds come from both class_3417 and SoundRegistry; the registry ones are fetched
 * with get() when the keyframe fires.
 */
package mod.azure.aftershock.client.animator;

import mod.azure.aftershock.CommonMod;
import mod.azure.aftershock.entity.shrieker.ShriekerEntity;
import mod.azure.aftershock.registry.SoundRegistry;
import mod.azure.azurelib.common.animation.AzAnimatorConfig;
import mod.azure.azurelib.common.animation.controller.AzAnimationController;
import mod.azure.azurelib.common.animation.controller.AzAnimationControllerContainer;
import mod.azure.azurelib.common.animation.controller.keyframe.AzKeyframeCallbacks;
import mod.azure.azurelib.common.animation.impl.AzEntityAnimator;

import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;

public class ShriekerAnimator extends AzEntityAnimator<ShriekerEntity> {
	private static final class_2960 ANIMATIONS = CommonMod
			.modResource("animations/entity/american_shrieker/american_shrieker.animation.json");

	public ShriekerAnimator() {
		super(AzAnimatorConfig.defaultConfig());
	}

	@Override
	public void registerControllers(AzAnimationControllerContainer<ShriekerEntity> animationControllerContainer) {
		// Sound keyframes in the animation file are mapped to sounds played at the entity's position
		animationControllerContainer
				.add(AzAnimationController.builder(this, "base_controller").setKeyframeCallbacks(
						AzKeyframeCallbacks.<ShriekerEntity>builder().setSoundKeyframeHandler(event -> {
							// Each name has its own if; since the names differ, one keyframe plays
							// at most one sound, and names not listed here play nothing.
							if (event.getKeyframeData().getSound().equals("puking")) {
								event.getAnimatable().method_37908().method_8486(event.getAnimatable().method_23317(),
										event.getAnimatable().method_23318(), event.getAnimatable().method_23321(),
										class_3417.field_38369, class_3419.field_15251, 0.75F, 0.1F, true);
							}
							// "looking" and "dying" both use SoundRegistry entries with both
							// floats at 1.0F.
							if (event.getKeyframeData().getSound().equals("looking")) {
								event.getAnimatable().method_37908().method_8486(event.getAnimatable().method_23317(),
										event.getAnimatable().method_23318(), event.getAnimatable().method_23321(),
										SoundRegistry.SHRIEKER_SEARCH.get(), class_3419.field_15251, 1.0F, 1.0F,
										true);
							}
							if (event.getKeyframeData().getSound().equals("dying")) {
								event.getAnimatable().method_37908().method_8486(event.getAnimatable().method_23317(),
										event.getAnimatable().method_23318(), event.getAnimatable().method_23321(),
										SoundRegistry.SHRIEKER_HURT.get(), class_3419.field_15251, 1.0F, 1.0F, true);
							}
							// "screaming" plays the same class_3417.field_15196 sound as the
							// Blaster's "screaming" branch, but with 1.25F and 0.3F instead of
							// 1.0F and 0.5F.
							if (event.getKeyframeData().getSound().equals("screaming")) {
								event.getAnimatable().method_37908().method_8486(event.getAnimatable().method_23317(),
										event.getAnimatable().method_23318(), event.getAnimatable().method_23321(),
										class_3417.field_15196, class_3419.field_15251, 1.25F, 0.3F, true);
							}
						}).build()).build());
		// Registered after base_controller and built without callbacks, so sound keyframes it
		// reaches are not handled by the handler above.
		animationControllerContainer.add(AzAnimationController.builder(this, "eyes_controller").build());
	}

	@Override
	@NotNull
	public class_2960 getAnimationLocation(ShriekerEntity animatable) {
		// Same path for every entity; the argument is unused.
		return ShriekerAnimator.ANIMATIONS;
	}
}
