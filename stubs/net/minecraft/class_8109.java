/*
 * Stand-in for Minecraft 1.21.1's DamageSources (net.minecraft.entity.damage.DamageSources): the
 * damage sources, each fixed one made once so that it can be compared by identity.
 */
package net.minecraft;

/**
 * Needs no registries here, unlike the game's, which is built from the registry manager.
 */
public class class_8109 {
	private final class_1282 inWall = new class_1282("inWall", null);
	private final class_1282 fall = new class_1282("fall", null);
	private final class_1282 onFire = new class_1282("onFire", null);
	private final class_1282 lava = new class_1282("lava", null);
	private final class_1282 genericKill = new class_1282("genericKill", null);

	public class_1282 method_48822() {
		return inWall;
	}

	public class_1282 method_48827() {
		return fall;
	}

	public class_1282 method_48813() {
		return onFire;
	}

	public class_1282 method_48817() {
		return lava;
	}

	public class_1282 method_51847() {
		return genericKill;
	}

	public class_1282 method_48812(class_1309 attacker) {
		return new class_1282("mob", attacker);
	}
}
