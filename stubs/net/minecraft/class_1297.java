/*
 * Stand-in for Minecraft 1.21.1's Entity (net.minecraft.entity.Entity): position, velocity, yaw and
 * pitch, a bounding box from its type's size, its data tracker, fire, riding, removal, a custom
 * name, NBT save and load, and movement with block collision (full cubes, stepping up to the step
 * height), landing with fall damage and step sounds.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public abstract class class_1297 {
	private static final class_8109 DAMAGE_SOURCES = new class_8109();
	private static int nextId = 1;
	private final int id = nextId++;
	private final class_1299<?> type;
	private final class_1937 world;
	protected final class_5819 field_5974;
	private final UUID uuid;
	protected final class_2945 field_6011;
	public int field_6012;
	public float field_6017;
	public boolean field_5960;
	public boolean field_6007;
	public boolean field_6037;
	private int fireTicks;
	private double x, y, z;
	private float yaw, pitch;
	private class_243 velocity = class_243.field_1353;
	private boolean onGround, noGravity, sneaking;
	private double distanceTraveled, nextStepSoundDistance = 1;
	private class_2561 customName;
	private class_1297 vehicle;
	private final List<class_1297> passengers = new ArrayList<>();
	private class_5529 removalReason;

	public class_1297(class_1299<?> type, class_1937 world) {
		this.type = type;
		this.world = world;
		// The random is seeded from the world's random here, so entities follow the world's seed;
		// Minecraft gives each entity a fresh, unseeded random.
		this.field_5974 = class_5819.method_43049(world.method_8409().method_43055());
		// Two raw longs with no version or variant bits set, unlike Minecraft's random UUIDs.
		this.uuid = new UUID(field_5974.method_43055(), field_5974.method_43055());
		class_2945.class_9222 builder = new class_2945.class_9222(this);
		method_5693(builder);
		this.field_6011 = builder.method_56911();
	}

	protected void method_5693(class_2945.class_9222 builder) {
	}

	public void method_5773() {
		method_5670();
	}

	/** Ages the entity, keeps a rider on its vehicle, and burns it (lava sets it on fire, water puts it out). */
	public void method_5670() {
		field_6012++;
		if (vehicle != null && vehicle.method_31481())
			method_5848();
		if (vehicle != null)
			method_5814(vehicle.x, vehicle.y + vehicle.method_17682(), vehicle.z);
		if (touches(class_2246.field_10164)) {
			fireTicks = Math.max(fireTicks, 300);
			method_5643(DAMAGE_SOURCES.method_48817(), 4.0F);
		} else if (fireTicks > 0 && method_5799()) {
			fireTicks = 0;
		}
		if (fireTicks > 0 && fireTicks-- % 20 == 0)
			method_5643(DAMAGE_SOURCES.method_48813(), 1.0F);
	}

	/** The host's plain movement step: velocity applied with collision, then gravity and drag. */
	protected void travel(double gravity) {
		if (vehicle != null)
			return;
		method_5784(class_1313.field_6308, velocity);
		// Horizontal drag is 0.91 in the air and on the ground alike, while Minecraft's living
		// entities on the ground also multiply by the block's slipperiness (0.6 × 0.91 = 0.546 on
		// most blocks).
		velocity = new class_243(velocity.field_1352 * 0.91, (velocity.field_1351 - (noGravity ? 0 : gravity)) * 0.98, velocity.field_1350 * 0.91);
	}

	public void method_5784(class_1313 type, class_243 movement) {
		double dx = movement.field_1352, dy = movement.field_1351, dz = movement.field_1350;
		if (field_5960) {
			method_5814(x + dx, y + dy, z + dz);
			return;
		}
		double[] lo = { x - method_17681() / 2, y, z - method_17681() / 2 }, hi = { x + method_17681() / 2, y + method_17682(), z + method_17681() / 2 };
		double[] moved = collide(lo.clone(), hi.clone(), 0, dx, dy, dz);
		if ((moved[0] != dx || moved[2] != dz) && method_49476() > 0 && (onGround || dy < 0 && moved[1] != dy)) {
			double[] stepped = collide(lo.clone(), hi.clone(), method_49476(), dx, dy, dz);
			if (stepped[0] * stepped[0] + stepped[2] * stepped[2] > moved[0] * moved[0] + moved[2] * moved[2])
				moved = stepped;
		}
		onGround = dy < 0 && moved[1] > dy;
		velocity = new class_243(moved[0] != dx ? 0 : velocity.field_1352, moved[1] != dy ? 0 : velocity.field_1351, moved[2] != dz ? 0 : velocity.field_1350);
		method_5814(x + moved[0], y + moved[1], z + moved[2]);
		if (onGround) {
			if (field_6017 > 0)
				method_5747(field_6017, 1.0F, DAMAGE_SOURCES.method_48827());
			field_6017 = 0;
		} else if (moved[1] < 0) {
			field_6017 -= (float) moved[1];
		}
		distanceTraveled += Math.sqrt(moved[0] * moved[0] + moved[2] * moved[2]) * 0.6;
		if (onGround && distanceTraveled > nextStepSoundDistance && !method_21749()) {
			nextStepSoundDistance = distanceTraveled + 1;
			class_2338 below = class_2338.method_49637(x, y - 0.2, z);
			if (!world.method_8320(below).method_26215())
				method_5712(below, world.method_8320(below));
		}
	}

	/** Moves the box lo..hi up by climb, along x and z, then down by climb and along dy, each as far as solid blocks let it; returns the moves made. */
	private double[] collide(double[] lo, double[] hi, double climb, double dx, double dy, double dz) {
		double up = clip(lo, hi, 1, climb), movedX = clip(lo, hi, 0, dx), movedZ = clip(lo, hi, 2, dz);
		return new double[] { movedX, up + clip(lo, hi, 1, dy - up), movedZ };
	}

	private double clip(double[] lo, double[] hi, int axis, double d) {
		if (d == 0)
			return 0;
		int[] from = new int[3], to = new int[3];
		for (int a = 0; a < 3; a++) {
			from[a] = (int) Math.floor(lo[a] + (a == axis ? Math.min(d, 0) : 0));
			to[a] = (int) Math.ceil(hi[a] + (a == axis ? Math.max(d, 0) : 0)) - 1;
		}
		for (int bx = from[0]; bx <= to[0]; bx++)
			for (int by = from[1]; by <= to[1]; by++)
				for (int bz = from[2]; bz <= to[2]; bz++) {
					// Only blocks this test passes stop the box, each as a whole cube, while
					// Minecraft collides with each block's own shape, so slabs and stairs behave
					// differently there.
					if (!world.method_8320(new class_2338(bx, by, bz)).method_51366())
						continue;
					int face = axis == 0 ? bx : axis == 1 ? by : bz;
					if (d > 0 && face >= hi[axis] - 1.0E-7)
						d = Math.min(d, face - hi[axis]);
					else if (d < 0 && face + 1 <= lo[axis] + 1.0E-7)
						d = Math.max(d, face + 1 - lo[axis]);
				}
		lo[axis] += d;
		hi[axis] += d;
		return d;
	}

	private boolean touches(class_2248 block) {
		class_238 box = method_5829();
		for (class_2338 pos : class_2338.method_10097(class_2338.method_49637(box.field_1323, box.field_1322, box.field_1321),
				class_2338.method_49637(box.field_1320 - 1.0E-7, box.field_1325 - 1.0E-7, box.field_1324 - 1.0E-7)))
			if (world.method_8320(pos).method_27852(block))
				return true;
		return false;
	}

	public boolean method_5799() {
		return touches(class_2246.field_10382);
	}

	public boolean method_5809() {
		return fireTicks > 0;
	}

	public boolean method_5862() {
		return method_5809() && !method_7325();
	}

	public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 source) {
		return false;
	}

	protected void method_5712(class_2338 pos, class_2680 state) {
	}

	public float method_49476() {
		return 0.0F;
	}

	public boolean method_5643(class_1282 source, float amount) {
		return false;
	}

	public class_8109 method_48923() {
		return DAMAGE_SOURCES;
	}

	public void method_5783(class_3414 sound, float volume, float pitch) {
		world.method_43128(null, x, y, z, sound, class_3419.field_15254, volume, pitch);
	}

	public void method_43077(class_3414 sound) {
		method_5783(sound, 1.0F, 1.0F);
	}

	public int method_5628() {
		return id;
	}

	public UUID method_5667() {
		return uuid;
	}

	public class_1299<?> method_5864() {
		return type;
	}

	public class_1937 method_37908() {
		return world;
	}

	public class_5819 method_59922() {
		return field_5974;
	}

	public double method_23317() {
		return x;
	}

	public double method_23318() {
		return y;
	}

	public double method_23321() {
		return z;
	}

	public double method_23320() {
		return y + method_17682() * 0.85F;
	}

	public int method_31477() {
		return (int) Math.floor(x);
	}

	public int method_31479() {
		return (int) Math.floor(z);
	}

	public class_243 method_19538() {
		return new class_243(x, y, z);
	}

	public class_2338 method_24515() {
		return class_2338.method_49637(x, y, z);
	}

	public void method_5814(double x, double y, double z) {
		method_23327(x, y, z);
	}

	public void method_23327(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double method_5858(class_1297 entity) {
		return method_19538().method_1025(entity.method_19538());
	}

	public void method_5725(class_2338 pos, float yaw, float pitch) {
		method_5814(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public float method_36454() {
		return yaw;
	}

	public void method_36456(float yaw) {
		this.yaw = yaw;
	}

	public float method_36455() {
		return pitch;
	}

	public void method_36457(float pitch) {
		this.pitch = pitch;
	}

	public class_243 method_18798() {
		return velocity;
	}

	public void method_18799(class_243 velocity) {
		this.velocity = velocity;
	}

	public void method_18800(double x, double y, double z) {
		this.velocity = new class_243(x, y, z);
	}

	public float method_17681() {
		return type.method_17685();
	}

	public float method_17682() {
		return type.method_17686();
	}

	public class_238 method_5829() {
		double half = method_17681() / 2.0;
		return new class_238(x - half, y, z - half, x + half, y + method_17682(), z + half);
	}

	public boolean method_24828() {
		return onGround;
	}

	public void method_5875(boolean noGravity) {
		this.noGravity = noGravity;
	}

	public boolean method_5715() {
		return sneaking;
	}

	public void method_5660(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public boolean method_21749() {
		return method_5715();
	}

	public boolean method_7325() {
		return false;
	}

	public boolean method_5805() {
		return !method_31481();
	}

	public boolean method_31481() {
		return removalReason != null;
	}

	/** Marks the entity removed (the world drops it after the tick); riders and vehicle let go. */
	public void method_5650(class_5529 reason) {
		if (removalReason == null)
			removalReason = reason;
		method_5848();
		for (class_1297 passenger : new ArrayList<>(passengers))
			passenger.method_5848();
	}

	public void method_31472() {
		method_5650(class_5529.field_26999);
	}

	public void method_5768() {
		method_5650(class_5529.field_26998);
	}

	public boolean method_5873(class_1297 entity, boolean force) {
		// The force flag is ignored, and only the entity itself or its current vehicle is refused;
		// Minecraft also refuses a vehicle that rides this entity and, unless forced, one that
		// won't take it.
		if (entity == vehicle || entity == this)
			return false;
		method_5848();
		vehicle = entity;
		entity.passengers.add(this);
		return true;
	}

	public void method_5848() {
		if (vehicle != null)
			vehicle.passengers.remove(this);
		vehicle = null;
	}

	public boolean method_5765() {
		return vehicle != null;
	}

	public class_1297 method_5854() {
		return vehicle;
	}

	public class_2561 method_5797() {
		return customName;
	}

	public void method_5665(class_2561 name) {
		this.customName = name;
	}

	public boolean method_16914() {
		return customName != null;
	}

	public class_2561 method_5477() {
		// With no custom name this gives the type's registry id, while Minecraft gives the type's
		// translated name.
		return customName != null ? customName : class_2561.method_30163(String.valueOf(class_7923.field_41177.method_10221(type)));
	}

	/** Saves position, rotation, name, gravity and fire, then the subclass's own data (method_5652). */
	public class_2487 method_5647(class_2487 nbt) {
		// Pos and Rotation are compounds here, where Minecraft writes lists, and velocity, UUID
		// and fall distance are not saved.
		class_2487 pos = new class_2487(), rotation = new class_2487();
		pos.method_10549("x", x);
		pos.method_10549("y", y);
		pos.method_10549("z", z);
		rotation.method_10548("yaw", yaw);
		rotation.method_10548("pitch", pitch);
		nbt.method_10566("Pos", pos);
		nbt.method_10566("Rotation", rotation);
		if (customName != null)
			nbt.method_10582("CustomName", customName.getString());
		nbt.method_10556("NoGravity", noGravity);
		nbt.method_10569("Fire", fireTicks);
		method_5652(nbt);
		return nbt;
	}

	/** Reads what method_5647 saves (position, rotation and name only when present), then the subclass's own data (method_5749). */
	public void method_5651(class_2487 nbt) {
		if (nbt.method_10545("Pos")) {
			class_2487 pos = nbt.method_10562("Pos");
			method_5814(pos.method_10574("x"), pos.method_10574("y"), pos.method_10574("z"));
		}
		if (nbt.method_10545("Rotation")) {
			yaw = nbt.method_10562("Rotation").method_10583("yaw");
			pitch = nbt.method_10562("Rotation").method_10583("pitch");
		}
		if (nbt.method_10545("CustomName"))
			customName = class_2561.method_30163(nbt.method_10558("CustomName"));
		noGravity = nbt.method_10577("NoGravity");
		fireTicks = nbt.method_10550("Fire");
		method_5749(nbt);
	}

	public void method_5652(class_2487 nbt) {
	}

	public void method_5749(class_2487 nbt) {
	}

	@Override
	public String toString() {
		return class_1937.describe(this);
	}

	public enum class_5529 {
		field_26998,
		field_26999
	}
}
