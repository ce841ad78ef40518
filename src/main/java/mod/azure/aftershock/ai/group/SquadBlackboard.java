/*
 * Mutable squad state that squad code reads and writes through public fields. The three accessors
 * only read targetPriority: index 0 is the primary target, index 1 the secondary, and each returns
 * null when the list is too short.
 */
package mod.azure.aftershock.ai.group;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1309;
import net.minecraft.class_2338;

/**
 * Memory shared by one squad: its targets, most wanted first, the members' roles and the
 * positions reserved in the current game tick.
 */
public final class SquadBlackboard {
    /**
     * List order is the ranking; nothing here sorts or deduplicates it.
     */
    public final List<class_1309> targetPriority = new ArrayList<>();
    public final Map<TacticalRole, class_1309> roleTargets = new EnumMap<>(TacticalRole.class);
    public final Set<class_2338> reservedPositions = new HashSet<>();
    public long lastReservationTick;
    /**
     * LinkedHashMap keeps members in the order they were first put.
     */
    public final Map<UUID, TacticalRole> roles = new LinkedHashMap<>();
    public int squadSize;

    public class_1309 primaryTarget() {
        return targetPriority.isEmpty() ? null : targetPriority.get(0);
    }

    public class_1309 secondaryTarget() {
        return targetPriority.size() > 1 ? targetPriority.get(1) : null;
    }

    public boolean hasPrimaryTarget() {
        return primaryTarget() != null;
    }
}
