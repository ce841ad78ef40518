/*
 * Gives DirtDragonEntity one controller, base_controller, that plays a fixed animation file and
 * maps two sound keyframe names, "attacking" and "dying", to sounds at the entity's position. Both
 * sounds come from SoundRegistry and are fetched through get() at the moment the keyframe fires.
 */
package mod.azure.aftershock.client.animator;

import mod.azure.aftershock.CommonMod;
import mod.azure.aftershock.entity.dirtdragon.DirtDragonEntity;
import mod.azure.aftershock.registry.SoundRegistry;
import mod.azure.azurelib.common.animation.AzAnimatorConfig;
import mod.azure.azurelib.common.animation.controller.AzAnimationController;
import mod.azure.azurelib.common.animation.controller.AzAnimationControllerContainer;
import mod.azure.azurelib.common.animation.controller.keyframe.AzKeyframeCallbacks;
import mod.azure.azurelib.common.animation.impl.AzEntityAnimator;

import net.minecraft.class_2960;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;

public class DirtDragonAnimator extends AzEntityAnimator<DirtDragonEntity> {
	private static final class_2960 ANIMATIONS = CommonMod
			.modResource("animations/entity/american_dirt_dragon/american_dirt_dragon.animation.json");

	public DirtDragonAnimator() {
		super(AzAnimatorConfig.defaultConfig());
	}

	@Override
	public void registerControllers(AzAnimationControllerContainer<DirtDragonEntity> animationControllerContainer) {
		// Sound keyframes in the animation file are mapped to sounds played at the entity's position
		animationControllerContainer.add(AzAnimationController.builder(this, "base_controller").setKeyframeCallbacks(
				AzKeyframeCallbacks.<DirtDragonEntity>builder().setSoundKeyframeHandler(event -> {
					// Names are compared exactly with equals, so a keyframe spelled with different
					// case plays nothing.
					if (event.getKeyframeData().getSound().equals("attacking")) {
						event.getAnimatable().method_37908().method_8486(event.getAnimatable().method_23317(),
								event.getAnimatable().method_23318(), event.getAnimatable().method_23321(),
								SoundRegistry.DIRT_DRAGON_ATTACK.get(), class_3419.field_15251, 1.0F, 1.0F, true);
					}
					// "dying" reuses SoundRegistry.SHRIEKER_HURT, the same sound ShriekerAnimator
					// plays for its own "dying" key, here with the second float at 0.3F instead of
					// 1.0F.
					if (event.getKeyframeData().getSound().equals("dying")) {
						event.getAnimatable().method_37908().method_8486(event.getAnimatable().method_23317(),
								event.getAnimatable().method_23318(), event.getAnimatable().method_23321(),
								SoundRegistry.SHRIEKER_HURT.get(), class_3419.field_15251, 1.0F, 0.3F, true);
					}
				}).build()).build());
	}

	@Override
	@NotNull
	public class_2960 getAnimationLocation(DirtDragonEntity animatable) {
		// Same path for every entity; the argument is not read.
		return DirtDragonAnimator.ANIMATIONS;
	}
}
