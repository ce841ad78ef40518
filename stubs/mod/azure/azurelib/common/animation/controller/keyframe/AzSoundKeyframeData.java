/*
 * Stand-in for the animation library's sound keyframe: the name the animation file gives it.
 */
package mod.azure.azurelib.common.animation.controller.keyframe;

public record AzSoundKeyframeData(String sound) {
	public String getSound() {
		return sound;
	}
}
