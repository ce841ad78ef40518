/*
 * Lets a mob count growth and replace itself with a new entity once growth reaches the maximum. An
 * implementer supplies the growth accessors and growInto(), and calls grow() with itself each time
 * it should grow.
 */
package mod.azure.aftershock.util;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;

/**
 * A mob that grows each tick and turns into another at its maximum growth.
 */
public interface Growable {

    float getGrowth();

    void setGrowth(float growth);

    float getMaxGrowth();

    default void growUp(class_1297 entity) {
        // Server only. The replacement takes the given entity's position, custom name and a copy
        // of each active effect. The given entity is then discarded.
        var world = entity.method_37908();
        if (!world.method_8608()) {
            class_1309 newEntity = this.growInto();
            // If no replacement could be created, the given entity is left as it is.
            if (newEntity == null) return;
            newEntity.method_5814(entity.method_23317(), entity.method_23318(), entity.method_23321());
            world.method_8649(newEntity);
            if (entity.method_16914()) {
                newEntity.method_5665(entity.method_5797());
            }
            if (entity instanceof class_1309 livingEntity) {
                for (class_1293 effect : livingEntity.method_6026()) {
                    newEntity.method_6092(new class_1293(effect));
                }
            }
            // Removal comes last, after the replacement is in the world and has the name and
            // effects, so the old entity is still readable while they are copied.
            entity.method_5650(class_1297.class_5529.field_26999);
        }
    }

    class_1309 growInto();

    /**
     * Adds the amount; at or past the maximum the entity grows up.
     */
    default void grow(class_1297 entity, float amount) {
        // Growth is never reset here. If growUp produces nothing or runs on the client, growth
        // stays at or past the maximum, and every later grow call tries growUp again.
        this.setGrowth(this.getGrowth() + amount);
        if (this.getGrowth() >= this.getMaxGrowth()) {
            this.growUp(entity);
        }
    }
}
