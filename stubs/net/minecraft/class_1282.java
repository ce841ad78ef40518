/*
 * Stand-in for Minecraft 1.21.1's DamageSource (net.minecraft.entity.damage.DamageSource): the kind
 * of damage and the entity that dealt it, if any.
 */
package net.minecraft;

public class class_1282 {
	/**
	 * A bare name here, where Minecraft's damage source holds a registered damage type.
	 */
	private final String name;
	private final class_1297 attacker;

	public class_1282(String name, class_1297 attacker) {
		this.name = name;
		this.attacker = attacker;
	}

	@Override
	public String toString() {
		return attacker == null ? name : name + " by " + attacker;
	}
}
