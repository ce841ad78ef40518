/*
 * Stand-in for the animation library's keyframe callbacks: the handler a controller gives each
 * sound keyframe it reaches.
 */
package mod.azure.azurelib.common.animation.controller.keyframe;

import java.util.function.Consumer;

public class AzKeyframeCallbacks<T> {
	private final Consumer<AzSoundKeyframeEvent<T>> soundKeyframeHandler;

	private AzKeyframeCallbacks(Consumer<AzSoundKeyframeEvent<T>> soundKeyframeHandler) {
		this.soundKeyframeHandler = soundKeyframeHandler;
	}

	public static <T> Builder<T> builder() {
		return new Builder<>();
	}

	public Consumer<AzSoundKeyframeEvent<T>> soundKeyframeHandler() {
		return soundKeyframeHandler;
	}

	public static class Builder<T> {
		private Consumer<AzSoundKeyframeEvent<T>> soundKeyframeHandler;

		public Builder<T> setSoundKeyframeHandler(Consumer<AzSoundKeyframeEvent<T>> soundKeyframeHandler) {
			this.soundKeyframeHandler = soundKeyframeHandler;
			return this;
		}

		public AzKeyframeCallbacks<T> build() {
			return new AzKeyframeCallbacks<>(soundKeyframeHandler);
		}
	}
}
