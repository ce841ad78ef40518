/*
 * Stand-in for the animation library's block entity renderer: it reads the geo model once and gives
 * each block entity its own animator, which runs whenever it is drawn. No pixels are drawn.
 */
package mod.azure.azurelib.common.render.block;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Supplier;

import mod.azure.azurelib.common.animation.impl.AzBlockAnimator;
import mod.azure.azurelib.common.util.AzResources;

import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_827;

public class AzBlockEntityRenderer<T extends class_2586> implements class_827<T> {
	private final Supplier<? extends AzBlockAnimator<T>> animatorProvider;
	private final Map<T, AzBlockAnimator<T>> animators = new WeakHashMap<>();

	public AzBlockEntityRenderer(class_2960 model, class_2960 texture, Supplier<? extends AzBlockAnimator<T>> animatorProvider) {
		AzResources.read(model);
		this.animatorProvider = animatorProvider;
	}

	@Override
	public void method_3569(T blockEntity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
		animatorOf(blockEntity).animate(blockEntity, tickDelta);
	}

	public AzBlockAnimator<T> animatorOf(T blockEntity) {
		return animators.computeIfAbsent(blockEntity, be -> animatorProvider.get());
	}
}
