/*
 * Stand-in for Minecraft 1.21.1's CreeperEntity (net.minecraft.entity.mob.CreeperEntity): once
 * ignited (saved as "ignited") its fuse runs at speed 1, otherwise -1; the stand-in has no explosion.
 */
package net.minecraft;

public class class_1548 extends class_1314 {
	private boolean ignited;
	private int fuseSpeed = -1;

	public class_1548(class_1299<? extends class_1548> type, class_1937 world) {
		super(type, world);
	}

	@Override
	public void method_5773() {
		super.method_5773();
		if (ignited)
			fuseSpeed = 1;
	}

	public boolean method_7000() {
		return ignited;
	}

	public int method_7007() {
		return fuseSpeed;
	}

	@Override
	public void method_5652(class_2487 nbt) {
		super.method_5652(nbt);
		// Saves only ignited; the game also saves powered, Fuse and ExplosionRadius.
		nbt.method_10556("ignited", ignited);
	}

	@Override
	public void method_5749(class_2487 nbt) {
		super.method_5749(nbt);
		ignited = nbt.method_10577("ignited");
	}
}
