/*
 * Registers four mob types through mob() and the seismograph's block entity type, each kept behind
 * a Supplier field that stays null until initialize() runs. The block entity type reads
 * BlockRegistry.SEISMOGRAPH, so BlockRegistry.initialize() must already have run, or the get()
 * throws a NullPointerException.
 */
package mod.azure.aftershock.registry;

import java.util.function.Supplier;

import mod.azure.aftershock.CommonMod;
import mod.azure.aftershock.blocks.be.SeismographBlockEntity;
import mod.azure.aftershock.entity.blaster.BlasterEntity;
import mod.azure.aftershock.entity.dirtdragon.DirtDragonEntity;
import mod.azure.aftershock.entity.graboid.GraboidEntity;
import mod.azure.aftershock.entity.shrieker.ShriekerEntity;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_7923;

/**
 * The four mob types and the seismograph's block entity type, filled by initialize() after the
 * blocks.
 */
public class EntityRegistry {
	public static Supplier<class_1299<DirtDragonEntity>> DIRT_DRAGON;
	public static Supplier<class_1299<GraboidEntity>> GRABOID;
	public static Supplier<class_1299<ShriekerEntity>> SHRIEKER;
	public static Supplier<class_1299<BlasterEntity>> BLASTER;
	public static Supplier<class_2591<SeismographBlockEntity>> SEISMOGRAPH;

	public static void initialize() {
		// The two floats go to method_17687 as width and height: the graboid's 2.0 by 2.0 is the
		// largest, and the shrieker and blaster share 0.9 by 1.4.
		DIRT_DRAGON = mob("dirt_dragon", DirtDragonEntity::new, 0.9F, 0.7F);
		GRABOID = mob("graboid", GraboidEntity::new, 2.0F, 2.0F);
		SHRIEKER = mob("shrieker", ShriekerEntity::new, 0.9F, 1.4F);
		BLASTER = mob("blaster", BlasterEntity::new, 0.9F, 1.4F);
		class_2591<SeismographBlockEntity> seismograph = class_2378.method_10230(class_7923.field_41181,
				CommonMod.modResource("seismograph"),
				class_2591.class_2592.method_20528(SeismographBlockEntity::new, BlockRegistry.SEISMOGRAPH.get()).method_11034(null));
		SEISMOGRAPH = () -> seismograph;
	}

	/**
	 * Every mob type uses the same category field, and its id serves both as the registry name and
	 * as the argument to method_5905, so the two always match.
	 */
	private static <T extends class_1297> Supplier<class_1299<T>> mob(String id, class_1299.class_4049<T> factory,
			float width, float height) {
		class_1299<T> type = class_2378.method_10230(class_7923.field_41177, CommonMod.modResource(id),
				class_1299.class_1300.method_5903(factory, class_1311.field_6302).method_17687(width, height).method_5905(id));
		return () -> type;
	}
}
