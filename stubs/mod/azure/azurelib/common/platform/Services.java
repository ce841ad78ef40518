/*
 * Stand-in for the animation library's platform services: data components registered under the id
 * of the mod being loaded.
 */
package mod.azure.azurelib.common.platform;

import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import net.fabricmc.loader.Console;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9331;

public final class Services {
	public static final Services PLATFORM = new Services();

	private Services() {
	}

	public <T> Supplier<class_9331<T>> registerDataComponent(String name, UnaryOperator<class_9331.class_9332<T>> builderOp) {
		class_9331<T> type = class_2378.method_10230(class_7923.field_49658, class_2960.method_60655(Console.loadingModId(), name),
				builderOp.apply(class_9331.method_57873()).method_57880());
		return () -> type;
	}
}
