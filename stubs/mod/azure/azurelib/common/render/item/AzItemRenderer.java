/*
 * Stand-in for the animation library's item renderer: it reads the geo model once and gives each
 * item stack its own animator, which runs whenever the stack is drawn. No pixels are drawn.
 */
package mod.azure.azurelib.common.render.item;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Supplier;

import mod.azure.azurelib.common.animation.impl.AzItemAnimator;
import mod.azure.azurelib.common.util.AzResources;

import net.minecraft.class_1799;
import net.minecraft.class_2960;

public class AzItemRenderer {
	private final Supplier<? extends AzItemAnimator> animatorProvider;
	private final Map<class_1799, AzItemAnimator> animators = new WeakHashMap<>();

	public AzItemRenderer(class_2960 model, class_2960 texture, Supplier<? extends AzItemAnimator> animatorProvider) {
		AzResources.read(model);
		this.animatorProvider = animatorProvider;
	}

	public void render(class_1799 stack, float tickDelta) {
		animatorOf(stack).animate(stack, tickDelta);
	}

	public AzItemAnimator animatorOf(class_1799 stack) {
		return animators.computeIfAbsent(stack, s -> animatorProvider.get());
	}
}
