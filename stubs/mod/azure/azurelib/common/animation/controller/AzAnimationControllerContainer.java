/*
 * Stand-in for the animation library's controller list: an animator's controllers in the order added.
 */
package mod.azure.azurelib.common.animation.controller;

import java.util.ArrayList;
import java.util.List;

public class AzAnimationControllerContainer<T> {
	private final List<AzAnimationController<T>> controllers = new ArrayList<>();

	public void add(AzAnimationController<T> controller) {
		controllers.add(controller);
	}

	public List<AzAnimationController<T>> getAll() {
		return controllers;
	}
}
