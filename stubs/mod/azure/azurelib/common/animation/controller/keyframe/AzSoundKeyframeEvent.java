/*
 * Stand-in for the animation library's sound keyframe event: the animatable and the keyframe reached.
 */
package mod.azure.azurelib.common.animation.controller.keyframe;

public record AzSoundKeyframeEvent<T>(T animatable, AzSoundKeyframeData keyframeData) {
	public T getAnimatable() {
		return animatable;
	}

	public AzSoundKeyframeData getKeyframeData() {
		return keyframeData;
	}
}
