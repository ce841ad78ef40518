/*
 * Holds a particle helper for burning mobs.
 */
package mod.azure.aftershock.util;

import net.minecraft.class_1308;
import net.minecraft.class_2398;
import net.minecraft.class_3218;

public final class MobUtils {

    private MobUtils() {
    }

    /**
     * A few flames spread over the burning mob's body.
     */
    public static void spawnFireParticles(class_1308 mob, class_3218 world) {
        // Centred at half the mob's height, with a count of 3, spreads of half its width and half
        // its height, and 0.01 as the last argument.
        world.method_14199(class_2398.field_11240, mob.method_23317(), mob.method_23318() + mob.method_17682() * 0.5, mob.method_23321(),
                3, mob.method_17681() * 0.5, mob.method_17682() * 0.5, mob.method_17681() * 0.5, 0.01);
    }
}
