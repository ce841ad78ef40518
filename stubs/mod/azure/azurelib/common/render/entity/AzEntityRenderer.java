/*
 * Stand-in for the animation library's entity renderer: it reads the geo model once and gives each
 * entity its own animator, which runs whenever the entity is drawn. No pixels are drawn.
 */
package mod.azure.azurelib.common.render.entity;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Supplier;

import mod.azure.azurelib.common.animation.impl.AzEntityAnimator;
import mod.azure.azurelib.common.util.AzResources;

import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_897;

public class AzEntityRenderer<T extends class_1297> extends class_897<T> {
	private final class_2960 texture;
	private final Supplier<? extends AzEntityAnimator<T>> animatorProvider;
	private final Map<T, AzEntityAnimator<T>> animators = new WeakHashMap<>();

	public AzEntityRenderer(class_5617.class_5618 context, class_2960 model, class_2960 texture,
			Supplier<? extends AzEntityAnimator<T>> animatorProvider) {
		super(context);
		AzResources.read(model);
		this.texture = texture;
		this.animatorProvider = animatorProvider;
	}

	@Override
	public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
		animatorOf(entity).animate(entity, tickDelta);
	}

	@Override
	public class_2960 method_3931(T entity) {
		return texture;
	}

	public AzEntityAnimator<T> animatorOf(T entity) {
		return animators.computeIfAbsent(entity, e -> animatorProvider.get());
	}
}
