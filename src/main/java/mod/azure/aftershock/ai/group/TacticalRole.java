/*
 * Roles are the keys of SquadBlackboard.roleTargets and the values of its roles map.
 */
package mod.azure.aftershock.ai.group;

public enum TacticalRole {
    FRONTLINE,
    FLANKER,
    RETREATING
}
