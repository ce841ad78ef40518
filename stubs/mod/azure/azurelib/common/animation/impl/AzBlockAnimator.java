/*
 * Stand-in for the animation library's block entity animator (timed by the world's time).
 */
package mod.azure.azurelib.common.animation.impl;

import mod.azure.azurelib.common.animation.AzAnimator;
import mod.azure.azurelib.common.animation.AzAnimatorConfig;

import net.minecraft.class_2586;

public abstract class AzBlockAnimator<T extends class_2586> extends AzAnimator<T> {
	protected AzBlockAnimator(AzAnimatorConfig config) {
		super(config);
	}
}
