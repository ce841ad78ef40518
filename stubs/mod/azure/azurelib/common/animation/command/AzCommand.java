/*
 * Stand-in for the animation library's animation command: the animation last sent for an entity
 * and controller is kept until the entity's animator plays it.
 */
package mod.azure.azurelib.common.animation.command;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1297;

public final class AzCommand {
	private static final Map<Object, Map<String, String>> COMMANDED = new WeakHashMap<>();

	private final String controllerName;
	private final String animationName;

	private AzCommand(String controllerName, String animationName) {
		this.controllerName = controllerName;
		this.animationName = animationName;
	}

	public static AzCommand create(String controllerName, String animationName) {
		return new AzCommand(controllerName, animationName);
	}

	public void sendForEntity(class_1297 entity) {
		COMMANDED.computeIfAbsent(entity, e -> new HashMap<>()).put(controllerName, animationName);
	}

	/** The animation last sent for this animatable and controller, or null. */
	public static String commanded(Object animatable, String controllerName) {
		Map<String, String> byController = COMMANDED.get(animatable);
		return byController == null ? null : byController.get(controllerName);
	}
}
