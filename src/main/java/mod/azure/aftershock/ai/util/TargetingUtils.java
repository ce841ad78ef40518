/*
 * Builds composable predicates that decide which living entities a mob may target, plus two
 * distance checks for attacking and breaching. The three public target predicates all share
 * baseValid, notAnnoyingMobs and notExploding. They differ only in their last clause: a heat tag,
 * the absence of the underground tag, or method_6057 on the mob.
 */
package mod.azure.aftershock.ai.util;

import java.util.function.Predicate;

import mod.azure.aftershock.util.ModTags;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1420;
import net.minecraft.class_1480;
import net.minecraft.class_1548;
import net.minecraft.class_1657;

public final class TargetingUtils {

    private TargetingUtils() {
    }

    public static Predicate<class_1309> validHeatTarget(class_1308 mob) {
        return baseValid(mob)
                .and(notAnnoyingMobs()).and(notExploding())
                .and(isHeatEntity());
    }

    public static Predicate<class_1309> validSoundTarget(class_1308 mob) {
        return baseValid(mob)
                .and(notAnnoyingMobs()).and(notExploding())
                .and(notUndergroundEntity());
    }
    public static Predicate<class_1309> validTarget(class_1308 mob) {
        return baseValid(mob)
                .and(notAnnoyingMobs()).and(notExploding())
                .and(inRangeOrVisible(mob));
    }

    /**
     * Rejects null before any call on the entity. It also excludes the mob itself and every entity
     * of the mob's own type, so mobs of one kind never target each other.
     */
    public static Predicate<class_1309> baseValid(class_1308 mob) {
        return entity -> entity != null
                && entity.method_5805()
                && entity != mob
                && !entity.method_7325()
                && !(entity instanceof class_1657 p && (p.method_7337() || p.method_7325()))
                && entity.method_5864() != mob.method_5864();
    }

    public static Predicate<class_1309> notAnnoyingMobs() {
        return entity ->
                !(entity instanceof class_1420)
                        && !(entity instanceof class_1480)
                        && !entity.method_5799();
    }
    public static Predicate<class_1309> notExploding() {
        return entity -> !(entity instanceof class_1548 c && (c.method_7000() || c.method_7007() > 0));
    }

    public static Predicate<class_1309> notUndergroundEntity() {
        return entity -> !entity.method_5864().method_20210(ModTags.UNDERGROUND_ENTITY);
    }

    public static Predicate<class_1309> isHeatEntity() {
        return entity -> entity.method_5864().method_20210(ModTags.HEAT_ENTITY);
    }

    public static Predicate<class_1309> inRangeOrVisible(class_1308 mob) {
        return mob::method_6057;
    }

    /**
     * Needs a live target within range, compared squared to avoid a square root. The mob must also
     * be more than one block below the surface height at its own column, so a surface at 64 needs
     * the mob's Y under 63.
     */
    public static boolean canBreach(class_1308 mob, class_1309 target, double range) {
        if (target == null || !target.method_5805()) {
            return false;
        }

        // Only breach if the target is within a reasonable range.
        if (mob.method_5858(target) > range * range) {
            return false;
        }

        // Ensure the mob is suitably deep underground.
        double surfaceY = GraboidBurrowUtils.getSurfaceY(mob, mob.method_23317(), mob.method_23321());
        if (mob.method_23318() >= surfaceY - 1.0) {
            return false;
        }

        return true;
    }

    public static boolean isInAttackRange(class_1308 mob, class_1309 target, double reach) {
        // Grows the mob's box by reach on every side and tests it for overlap with the target's
        // box. A large target therefore counts as in reach sooner than a centre-to-centre distance
        // would allow.
        return mob.method_5829().method_1014(reach).method_994(target.method_5829());
    }
}
