package mod.azure.aftershock.util;

import net.minecraft.class_1297;
import net.minecraft.class_1309;

/**
 * A mob that grows each tick and turns into another at its maximum growth.
 */
public interface Growable {

    float getGrowth();

    void setGrowth(float growth);

    float getMaxGrowth();

    void growUp(class_1297 entity);

    class_1309 growInto();

    /**
     * Adds the amount; at or past the maximum the entity grows up.
     */
    default void grow(class_1297 entity, float amount) {
        this.setGrowth(this.getGrowth() + amount);
        if (this.getGrowth() >= this.getMaxGrowth()) {
            this.growUp(entity);
        }
    }
}
