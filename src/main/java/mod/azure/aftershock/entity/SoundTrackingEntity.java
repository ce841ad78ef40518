/*
 * Abstract base for growable mobs that only passes the entity type and level up to its superclass
 * constructor.
 */
package mod.azure.aftershock.entity;

import mod.azure.aftershock.util.Growable;

import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1937;

public abstract class SoundTrackingEntity extends class_1314 implements Growable {

    public SoundTrackingEntity(class_1299<? extends class_1314> entityType, class_1937 level) {
        super(entityType, level);
    }
}
