/*
 * Stand-in for the animation library's entity animator (timed by the entity's age).
 */
package mod.azure.azurelib.common.animation.impl;

import mod.azure.azurelib.common.animation.AzAnimator;
import mod.azure.azurelib.common.animation.AzAnimatorConfig;

import net.minecraft.class_1297;

public abstract class AzEntityAnimator<T extends class_1297> extends AzAnimator<T> {
	protected AzEntityAnimator(AzAnimatorConfig config) {
		super(config);
	}
}
