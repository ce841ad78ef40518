/*
 * Stand-in for Minecraft 1.21.1's SoundCategory (net.minecraft.sound.SoundCategory): the
 * categories the mod plays sounds in.
 */
package net.minecraft;

public enum class_3419 {
	field_15251("hostile"),
	field_15254("neutral");

	private final String name;

	class_3419(String name) {
		this.name = name;
	}

	public String method_14840() {
		return name;
	}
}
