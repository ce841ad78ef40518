/*
 * Stand-in for Minecraft 1.21.1's LivingEntity (net.minecraft.entity.LivingEntity): health from the
 * type's registered default attributes, damage (hurt time, sounds, death and the ticks after it),
 * fall damage, status effects that run out, suffocation inside a solid block, a plain line of
 * sight, and the movement step each tick.
 */
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
	private final class_5132 attributes;
	private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
	private float health;
	private float lastDamageTaken;
	public int field_6235;
	public int field_6213;
	public boolean field_6252;
	public float field_6283;
	public float field_6220;
	public float field_6241;
	public float field_6259;

	protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
		super(type, world);
		this.attributes = class_5135.method_26873(type);
		this.health = method_6063();
	}

	public static class_5132.class_5133 method_26827() {
		return class_5132.method_26861().method_26867(class_5134.field_23716);
	}

	@Override
	public void method_5773() {
		super.method_5773();
		travel(0.08);
	}

	/** Suffocation, hurt time, the ticks after death (method_6108) and status effects running out. */
	@Override
	public void method_5670() {
		super.method_5670();
		if (method_5805() && !field_5960 && method_37908().method_8320(class_2338.method_49637(method_23317(), method_23320(), method_23321())).method_51366())
			method_5643(method_48923().method_48822(), 1.0F);
		if (field_6235 > 0)
			field_6235--;
		if (method_29504())
			method_6108();
		effects.values().removeIf(effect -> !effect.method_5585(this, null));
	}

	/** Within the 10 hurt ticks after a hit, only a harder hit counts, by what it adds to the last one. */
	@Override
	public boolean method_5643(class_1282 source, float amount) {
		if (method_37908().method_8608() || !method_5805())
			return false;
		if (field_6235 > 0) {
			if (amount <= lastDamageTaken)
				return false;
			float added = amount - lastDamageTaken;
			lastDamageTaken = amount;
			amount = added;
		} else {
			lastDamageTaken = amount;
			field_6235 = 10;
		}
		float before = health;
		method_6033(health - amount);
		method_37908().record(String.format(Locale.ROOT, "damage %s %.1f (%s) health %.1f", this, before - health, source, health));
		class_3414 sound = method_29504() ? method_6002() : method_6011(source);
		if (sound != null)
			method_5783(sound, method_6107(), method_6017());
		if (method_29504())
			method_37908().record("death " + this + " (" + source + ")");
		return true;
	}

	@Override
	public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 source) {
		float damage = (float) Math.ceil((fallDistance - 3.0F) * damageMultiplier);
		return damage > 0 && method_5643(source, damage);
	}

	@Override
	public void method_5768() {
		method_5643(method_48923().method_51847(), Float.MAX_VALUE);
	}

	/** Removes the body 20 ticks after death. */
	protected void method_6108() {
		// Has no client-side check, unlike the game, which removes the body only on the server.
		if (++field_6213 >= 20 && !method_31481()) {
			method_37908().method_8421(this, (byte) 60);
			method_5650(class_5529.field_26998);
		}
	}

	/**
	 * Returns null, unlike the game, where a living entity's default hurt sound is the generic
	 * hurt sound.
	 */
	protected class_3414 method_6011(class_1282 source) {
		return null;
	}

	protected class_3414 method_6002() {
		return class_3417.field_14732;
	}

	protected float method_6107() {
		return 1.0F;
	}

	protected float method_6017() {
		return (field_5974.method_43057() - field_5974.method_43057()) * 0.2F + 1.0F;
	}

	@Override
	public float method_49476() {
		return 0.6F;
	}

	public float method_6032() {
		return health;
	}

	public void method_6033(float health) {
		this.health = Math.max(0.0F, Math.min(health, method_6063()));
	}

	public float method_6063() {
		return (float) method_45325(class_5134.field_23716);
	}

	public double method_45325(class_1320 attribute) {
		return attributes.method_26862(attribute);
	}

	public boolean method_29504() {
		return health <= 0.0F;
	}

	@Override
	public boolean method_5805() {
		return super.method_5805() && !method_29504();
	}

	/**
	 * Replaces any effect of the same type, unlike the game, which first checks whether the entity
	 * can take it and merges it with a running one.
	 */
	public boolean method_6092(class_1293 effect) {
		effects.put(effect.method_5579(), effect);
		return true;
	}

	public Collection<class_1293> method_6026() {
		return effects.values();
	}

	/** Whether no solid block stands on the line between the two entities' eyes. */
	public boolean method_6057(class_1297 entity) {
		// Samples the line at quarter-block steps and has no 128-block limit, where the game casts
		// an exact ray.
		class_243 from = new class_243(method_23317(), method_23320(), method_23321());
		class_243 line = new class_243(entity.method_23317(), entity.method_23320(), entity.method_23321()).method_1020(from);
		int steps = (int) Math.ceil(line.method_1033() * 4);
		for (int i = 1; i < steps; i++)
			if (method_37908().method_8320(class_2338.method_49638(from.method_1019(line.method_1021((double) i / steps)))).method_51366())
				return false;
		return entity.method_37908() == method_37908();
	}

	@Override
	public void method_5652(class_2487 nbt) {
		nbt.method_10548("Health", health);
	}

	@Override
	public void method_5749(class_2487 nbt) {
		if (nbt.method_10545("Health"))
			method_6033(nbt.method_10583("Health"));
	}
}
