/*
 * Shared helpers for the tests: world() runs Console.loadMods and returns a new class_3218 built
 * with 7L, wrapping any load failure in IllegalStateException. spawn, player and tick then act on
 * that world.
 */
package mod.azure.aftershock;

import net.fabricmc.loader.Console;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3730;

/**
 * Test setup: loads the mod once through the host's loader (fabric.mod.json and its entrypoints)
 * and makes fresh stand-in worlds.
 */
final class Host {
    private Host() {
    }

    static class_3218 world() {
        try {
            Console.loadMods();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return new class_3218(7L);
    }

    /** Spawned as the game does: placed at the block's bottom centre, initialized with the reason, added. */
    static <T extends class_1297> T spawn(class_3218 world, class_1299<T> type, int x, int y, int z, class_3730 reason) {
        return type.method_47821(world, new class_2338(x, y, z), reason);
    }

    /**
     * Always named steve; the position is set before the player is added to the world.
     */
    static class_1657 player(class_3218 world, double x, double y, double z) {
        class_1657 player = new class_1657(world, "steve");
        player.method_5814(x, y, z);
        world.method_8649(player);
        return player;
    }

    /**
     * Each pass runs one world tick with a supplier that always returns true, so a count of zero
     * or less runs nothing.
     */
    static void tick(class_3218 world, int ticks) {
        for (int i = 0; i < ticks; i++)
            world.method_18765(() -> true);
    }
}
