/*
 * Stand-in for the animation library's animation controller: it plays the animation last commanded
 * for it, reads that animation from the animator's file (Bedrock format: loop, animation_length
 * and sound_effects, times in seconds) and hands each sound keyframe it reaches to its handler.
 */
package mod.azure.azurelib.common.animation.controller;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mod.azure.azurelib.common.animation.AzAnimator;
import mod.azure.azurelib.common.animation.command.AzCommand;
import mod.azure.azurelib.common.animation.controller.keyframe.AzKeyframeCallbacks;
import mod.azure.azurelib.common.animation.controller.keyframe.AzSoundKeyframeData;
import mod.azure.azurelib.common.animation.controller.keyframe.AzSoundKeyframeEvent;
import mod.azure.azurelib.common.util.AzResources;

import net.minecraft.class_2960;

public class AzAnimationController<T> {
	private static final Map<class_2960, Map<String, Animation>> ANIMATIONS = new HashMap<>();

	/** Length and keyframe times in ticks, keyframes sorted by time. */
	private record Animation(boolean loop, double length, List<Map.Entry<Double, String>> keyframes) {
	}

	private final AzAnimator<T> animator;
	private final String name;
	private final AzKeyframeCallbacks<T> callbacks;
	private String current;
	private double start;
	private double last;

	private AzAnimationController(AzAnimator<T> animator, String name, AzKeyframeCallbacks<T> callbacks) {
		this.animator = animator;
		this.name = name;
		this.callbacks = callbacks;
	}

	public static <T> Builder<T> builder(AzAnimator<T> animator, String name) {
		return new Builder<>(animator, name);
	}

	public String name() {
		return name;
	}

	public String currentAnimation() {
		return current;
	}

	/**
	 * Switches to the commanded animation (a new one starts from time 0) and fires the sound
	 * keyframes passed since the last update: a looping animation wraps at its length, any other
	 * stops at its end.
	 */
	public void update(T animatable, double now) {
		String commanded = AzCommand.commanded(animatable, name);
		if (commanded != null && !commanded.equals(current)) {
			current = commanded;
			start = now;
			last = -1.0E-9;
		}
		if (current == null)
			return;
		class_2960 file = animator.getAnimationLocation(animatable);
		Animation animation = ANIMATIONS.computeIfAbsent(file, AzAnimationController::load).get(current);
		if (animation == null)
			throw new IllegalStateException("No animation " + current + " in " + file);
		double from = last, to = now - start, length = animation.length;
		last = to;
		if (callbacks == null || callbacks.soundKeyframeHandler() == null)
			return;
		for (Map.Entry<Double, String> keyframe : animation.keyframes) {
			double time = keyframe.getKey();
			// Looping: some time + n * length lies in (from, to]; once: time itself, up to the end.
			if (animation.loop && length > 0 ? Math.floor((to - time) / length) > Math.floor((from - time) / length)
					: from < time && time <= Math.min(to, length))
				callbacks.soundKeyframeHandler().accept(new AzSoundKeyframeEvent<>(animatable, new AzSoundKeyframeData(keyframe.getValue())));
		}
	}

	/** Reads an animation file: its animations by name. */
	private static Map<String, Animation> load(class_2960 file) {
		Map<String, Animation> animations = new HashMap<>();
		for (Map.Entry<String, JsonElement> entry : AzResources.read(file).getAsJsonObject("animations").entrySet()) {
			JsonObject json = entry.getValue().getAsJsonObject();
			List<Map.Entry<Double, String>> keyframes = new ArrayList<>();
			if (json.has("sound_effects"))
				for (Map.Entry<String, JsonElement> sound : json.getAsJsonObject("sound_effects").entrySet())
					keyframes.add(Map.entry(Math.round(Double.parseDouble(sound.getKey()) * 20.0E6) / 1.0E6,
							sound.getValue().getAsJsonObject().get("effect").getAsString()));
			keyframes.sort(Map.Entry.comparingByKey());
			double length = json.has("animation_length") ? json.get("animation_length").getAsDouble() * 20
					: keyframes.isEmpty() ? 0 : keyframes.get(keyframes.size() - 1).getKey();
			animations.put(entry.getKey(), new Animation(json.has("loop") && json.get("loop").getAsBoolean(), length, keyframes));
		}
		return animations;
	}

	public static class Builder<T> {
		private final AzAnimator<T> animator;
		private final String name;
		private AzKeyframeCallbacks<T> callbacks;

		private Builder(AzAnimator<T> animator, String name) {
			this.animator = animator;
			this.name = name;
		}

		public Builder<T> setKeyframeCallbacks(AzKeyframeCallbacks<T> callbacks) {
			this.callbacks = callbacks;
			return this;
		}

		public AzAnimationController<T> build() {
			return new AzAnimationController<>(animator, name, callbacks);
		}
	}
}
