/*
 * Stand-in for the animation library's animator settings: the mod only asks for the defaults.
 */
package mod.azure.azurelib.common.animation;

public final class AzAnimatorConfig {
	private AzAnimatorConfig() {
	}

	public static AzAnimatorConfig defaultConfig() {
		return new AzAnimatorConfig();
	}
}
