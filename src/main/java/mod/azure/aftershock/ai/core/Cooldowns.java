/*
 * Readiness is absence from the map; no zero is ever stored.
 */
package mod.azure.aftershock.ai.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Named tick countdowns. A key is ready when it was never set or has run out.
 */
public final class Cooldowns {
    private final Map<String, Integer> remaining = new HashMap<>();

    public boolean ready(String key) {
        return !remaining.containsKey(key);
    }

    public void set(String key, int ticks) {
        // Zero or negative ticks clear the key, so set(key, 0) makes it ready at once.
        if (ticks > 0) {
            remaining.put(key, ticks);
        } else {
            remaining.remove(key);
        }
    }

    /**
     * Counts every cooldown down by one tick and drops those that run out.
     */
    public void tick() {
        remaining.replaceAll((key, ticks) -> ticks - 1);
        // set(key, 5) needs five tick calls to become ready again.
        remaining.values().removeIf(ticks -> ticks <= 0);
    }
}
