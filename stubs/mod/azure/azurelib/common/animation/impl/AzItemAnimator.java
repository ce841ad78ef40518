/*
 * Stand-in for the animation library's item stack animator (timed by its own frame count).
 */
package mod.azure.azurelib.common.animation.impl;

import mod.azure.azurelib.common.animation.AzAnimator;
import mod.azure.azurelib.common.animation.AzAnimatorConfig;

import net.minecraft.class_1799;

public abstract class AzItemAnimator extends AzAnimator<class_1799> {
	protected AzItemAnimator(AzAnimatorConfig config) {
		super(config);
	}
}
