/*
 * Keys such as "target", "destination" and "blaster_in_flight" are agreements among the actions;
 * this map checks none of them.
 */
package mod.azure.aftershock.ai.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-mob memory shared by the targeting system, the tree and the actions.
 */
public final class Blackboard {
    private final Map<String, Object> values = new HashMap<>();

    /**
     * Null when the key is absent or holds a value of another type.
     */
    public <T> T get(String key, Class<T> type) {
        Object value = values.get(key);
        // A wrong type reads as absent rather than throwing: "target" asked as Boolean gives null.
        return type.isInstance(value) ? type.cast(value) : null;
    }

    /**
     * Setting null removes the key.
     */
    public void set(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }
}
