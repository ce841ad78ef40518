/*
 * Stand-in for Minecraft 1.21.1's PlayerEntity (net.minecraft.entity.player.PlayerEntity): a named
 * player with creative and spectator flags (a spectator flies through blocks), who walks to a
 * spot the host gives.
 */
package net.minecraft;

public class class_1657 extends class_1309 {
	private final String name;
	private boolean creative, spectator;
	private class_243 walkTarget;

	public class_1657(class_1937 world, String name) {
		super(class_1299.field_6097, world);
		this.name = name;
	}

	/** Host side: walks there at 0.2 blocks a tick in the next ticks. */
	public void walkTo(double x, double y, double z) {
		walkTarget = new class_243(x, y, z);
	}

	@Override
	public void method_5773() {
		if (walkTarget != null) {
			class_243 way = new class_243(walkTarget.field_1352 - method_23317(), 0.0, walkTarget.field_1350 - method_23321());
			if (way.method_1033() <= 0.2)
				walkTarget = null;
			method_5784(class_1313.field_6308, way.method_1033() <= 0.2 ? way : way.method_1029().method_1021(0.2));
		}
		super.method_5773();
	}

	public boolean method_7337() {
		return creative;
	}

	/** Host side. */
	public void setCreative(boolean creative) {
		this.creative = creative;
	}

	@Override
	public boolean method_7325() {
		return spectator;
	}

	/** Host side. */
	public void setSpectator(boolean spectator) {
		this.spectator = spectator;
		this.field_5960 = spectator;
		method_5875(spectator);
	}

	@Override
	public class_2561 method_5477() {
		return class_2561.method_30163(name);
	}

	@Override
	public String toString() {
		return super.toString() + " " + name;
	}
}
