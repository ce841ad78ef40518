/*
 * Stand-in for Minecraft 1.21.1's MobEntity (net.minecraft.entity.mob.MobEntity): navigation and
 * look control, the attacking flag, initialize, and an ambient sound now and then.
 */
package net.minecraft;

public abstract class class_1308 extends class_1309 {
	private final class_1408 navigation = new class_1408();
	private final class_1333 lookControl = new class_1333(this);
	private boolean attacking;
	private int ambientSoundChance;

	protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
		super(type, world);
	}

	/** The chance of an ambient sound grows by one in a thousand each tick, and drops to -80 after one is played. */
	@Override
	public void method_5670() {
		super.method_5670();
		if (method_5805() && field_5974.method_43048(1000) < ambientSoundChance++) {
			ambientSoundChance = -80;
			class_3414 sound = method_5994();
			if (sound != null)
				method_5783(sound, method_6107(), method_6017());
		}
	}

	/**
	 * Returns spawnData unchanged, unlike the game, whose mobs here also get a random follow range
	 * bonus and may turn left-handed.
	 */
	public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 reason, class_1315 spawnData) {
		return spawnData;
	}

	protected class_3414 method_5994() {
		return null;
	}

	public boolean method_5974(double distanceToClosestPlayer) {
		return true;
	}

	public class_1408 method_5942() {
		return navigation;
	}

	public class_1333 method_5988() {
		return lookControl;
	}

	public boolean method_6510() {
		return attacking;
	}

	public void method_19540(boolean attacking) {
		this.attacking = attacking;
	}
}
