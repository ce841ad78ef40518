/*
 * Stand-in for Minecraft 1.21.1's NbtCompound (net.minecraft.nbt.NbtCompound): named values kept
 * with their own types. As in the game, a number reads as any number type, a missing or mistyped
 * value reads as zero, false, "" or an empty compound, and a boolean is also read from a non-zero
 * number.
 */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringJoiner;

public class class_2487 implements class_2520 {
	private final Map<String, Object> values = new LinkedHashMap<>();

	private Number number(String key) {
		return values.get(key) instanceof Number n ? n : 0;
	}

	public boolean method_10545(String key) {
		return values.containsKey(key);
	}

	public void method_10556(String key, boolean value) {
		// The game stores a boolean as a byte, so reading it as an int gives 1. Here it stays a
		// Boolean, so method_10550 on this key reads 0.
		values.put(key, value);
	}

	public boolean method_10577(String key) {
		return values.get(key) instanceof Boolean b ? b : number(key).doubleValue() != 0.0;
	}

	public void method_10569(String key, int value) {
		values.put(key, value);
	}

	public int method_10550(String key) {
		return number(key).intValue();
	}

	public void method_10548(String key, float value) {
		values.put(key, value);
	}

	public float method_10583(String key) {
		return number(key).floatValue();
	}

	public void method_10549(String key, double value) {
		values.put(key, value);
	}

	public double method_10574(String key) {
		return number(key).doubleValue();
	}

	public void method_10582(String key, String value) {
		values.put(key, value);
	}

	public String method_10558(String key) {
		return values.get(key) instanceof String s ? s : "";
	}

	public class_2520 method_10566(String key, class_2520 value) {
		return (class_2520) values.put(key, value);
	}

	public class_2487 method_10562(String key) {
		return values.get(key) instanceof class_2487 compound ? compound : new class_2487();
	}

	@Override
	public String toString() {
		StringJoiner out = new StringJoiner(", ", "{", "}");
		// The game prints SNBT with typed suffixes such as 1b and 2.0f, while this stub prints
		// plain Java values.
		values.forEach((key, value) -> out.add(key + ": " + (value instanceof String ? "\"" + value + "\"" : value)));
		return out.toString();
	}
}
