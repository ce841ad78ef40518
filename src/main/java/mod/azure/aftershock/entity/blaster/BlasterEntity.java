/*
 * Defines a mob that grows on every live server tick and, once past its waking threshold, hands
 * control to a behavior-tree brain choosing between ground and flight actions. Growth and a
 * cooked-food counter are kept in synced entity data. The brain's blackboard holds the in-flight
 * and taking-off flags: the tick turns gravity off while in flight, and the flags are written to
 * and read back from saved NBT. updateAnimations maps death, waking and movement, measured by a
 * MoveAnalysis that is updated every tick on both sides, onto the animation dispatcher.
 */
package mod.azure.aftershock.entity.blaster;

import mod.azure.aftershock.ai.core.MobBrainRuntime;
import mod.azure.aftershock.ai.util.NearestHeatTargetSelector;
import mod.azure.aftershock.ai.util.TargetingSystem;
import mod.azure.aftershock.registry.SoundRegistry;
import mod.azure.aftershock.util.Growable;
import mod.azure.aftershock.util.MobUtils;
import mod.azure.azurelib.common.util.MoveAnalysis;

import net.minecraft.class_1266;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1315;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BlasterEntity extends class_1314 implements Growable {

    /**
     * Synced growth value; it defaults to 0 in method_5693, so a newly built mob starts in the
     * waking phase.
     */
    protected static final class_2940<Float> GROWTH = class_2945.method_12791(BlasterEntity.class, class_2943.field_13320);
    /**
     * Synced count of cooked food eaten; isReadyToLayEgg compares it against 10.
     */
    protected static final class_2940<Integer> COOKED_FOOD_EATEN = class_2945.method_12791(BlasterEntity.class, class_2943.field_13327);

    /**
     * Brain that pairs a targeting system (a heat-based nearest selector with 64.0) with the tree
     * from BlasterTree.create(); this class reads its blackboard flags and seeds its cooldowns.
     */
    private final MobBrainRuntime<BlasterEntity> brainRuntime = new MobBrainRuntime<>(
            this,
            new TargetingSystem<>(new NearestHeatTargetSelector<>(64.0), 10),
            BlasterTree.create()
    );
    public final BlasterAnimationDispatcher animationDispatcher = new BlasterAnimationDispatcher(this);
    private final MoveAnalysis moveAnalysis = new MoveAnalysis(this);

    public BlasterEntity(class_1299<? extends class_1314> entityType, class_1937 level) {
        super(entityType, level);
    }

    public static class_5132.@NotNull class_5133 createMobAttributes() {
        return class_1309.method_26827()
                .method_26868(class_5134.field_23717, 16.0)
                .method_26868(class_5134.field_23721, 5.0)
                .method_26868(class_5134.field_23716, 40)
                .method_26868(class_5134.field_23719, 0.12F);

    }

    @Override
    public float method_49476() {
        return 3.0f;
    }

    @Override
    public boolean method_5747(float fallDistance, float multiplier, @NotNull class_1282 source) {
        return false;
    }

    /**
     * Counts death ticks; at 40 or more, on the server and only while not yet removed, it
     * broadcasts entity event 60 and removes the entity, so the removal check stops this from
     * repeating.
     */
    @Override
    protected void method_6108() {
        field_6213++;
        if (this.field_6213 >= 40 && !this.method_37908().method_8608() && !this.method_31481()) {
            this.method_37908().method_8421(this, (byte) 60);
            this.method_5650(class_1297.class_5529.field_26998);
        }
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // All brain, growth and particle work is server-only; moveAnalysis below runs on both
        // sides.
        if (!this.method_37908().method_8608()) {
            if (this.method_5805())
                this.grow(this, 1.0F);
            // While waking (growth ≤ 100) the brain is skipped entirely: navigation is stopped,
            // motion is zeroed and gravity is turned back on.
            if (this.isWakingUp()) {
                animationDispatcher.serverWake();
                this.method_5942().method_6340();
                this.method_18799(class_243.field_1353);
                this.method_5875(false);
            } else {
                brainRuntime.tick();
                // A missing flag counts as false, so gravity stays on unless the tree has set the
                // flag to TRUE.
                boolean inFlight = Boolean.TRUE.equals(brainRuntime.getBlackboard().get("blaster_in_flight", Boolean.class));
                this.method_5875(inFlight);
            }
            // Fire particles only on even tick counts, i.e. every other tick while burning.
            if (this.method_5809() && this.field_6012 % 2 == 0) {
                MobUtils.spawnFireParticles(this, (class_3218) this.method_37908());
            }
        }
        moveAnalysis.update();
    }

    /**
     * Natural setup for a spawn, with the order of steps below chosen before the superclass call.
     */
    @Nullable
    @Override
    public class_1315 method_5943(@NotNull class_5425 level, @NotNull class_1266 difficulty, @NotNull class_3730 spawnType, @Nullable class_1315 spawnGroupData) {
        // For these two spawn types growth jumps to the 1200 maximum, so the mob skips the waking
        // phase; other spawn types start at 0.
        if (spawnType == class_3730.field_16465 || spawnType == class_3730.field_16462) {
            this.setGrowth(1200f);
        }
        // Seeds the same melee cooldown key the tree checks, so a fresh mob cannot bite before 200
        // has elapsed.
        this.brainRuntime.getCooldowns().set("blaster_melee_cooldown", 200);
        return super.method_5943(level, difficulty, spawnType, spawnGroupData);
    }

    @Override
    public boolean method_5862() {
        return false;
    }

    @Override
    protected class_3414 method_5994() {
        return SoundRegistry.SHRIEKER_SEARCH.get();
    }

    @Override
    protected @NotNull class_3414 method_6002() {
        return class_3417.field_14732;
    }

    @Override
    protected void method_5712(@NotNull class_2338 pos, @NotNull class_2680 blockIn) {
        this.method_5783(SoundRegistry.GRABOID_MOVING.get(), 0.15f, 1.0f);
    }

    @Override
    public float getMaxGrowth() { return 1200f; }

    @Override
    public class_1309 growInto() {
        return null;
    }

    @Override
    public void growUp(class_1297 entity) {
    }

    @Override
    public boolean method_5974(double distanceToClosestPlayer) {
        return false;
    }

    @Override
    protected void method_5693(class_2945.@NotNull class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(GROWTH, 0f);
        builder.method_56912(COOKED_FOOD_EATEN, 0);
    }

    @Override
    public void method_5652(@NotNull class_2487 tag) {
        super.method_5652(tag);
        tag.method_10548("growth", this.field_6011.method_12789(GROWTH));
        // Absent flags are saved as false because only Boolean.TRUE counts.
        tag.method_10556("inFlight", Boolean.TRUE.equals(brainRuntime.getBlackboard().get("blaster_in_flight", Boolean.class)));
        tag.method_10556("takingOff", Boolean.TRUE.equals(brainRuntime.getBlackboard().get("blaster_taking_off", Boolean.class)));
        tag.method_10569("cookedFoodEaten", this.getCookedFoodEaten());
    }

    @Override
    public void method_5749(@NotNull class_2487 tag) {
        super.method_5749(tag);
        this.setGrowth(tag.method_10583("growth"));
        this.setCookedFoodEaten(tag.method_10550("cookedFoodEaten"));
        // Taking-off is always reset to false on load, so a reloaded mob never resumes mid
        // take-off, while in-flight is restored from the tag.
        brainRuntime.getBlackboard().set("blaster_taking_off", false);
        brainRuntime.getBlackboard().set("blaster_in_flight", tag.method_10577("inFlight"));
    }

    /**
     * True at growth 100 or below; with growth at 0 after construction this gates the brain until
     * growth passes 100.
     */
    public boolean isWakingUp() {
        return this.getGrowth() <= 100f;
    }

    @Override
    public float getGrowth() {
        return this.field_6011.method_12789(GROWTH);
    }

    @Override
    public void setGrowth(float growth) {
        this.field_6011.method_12778(GROWTH, growth);
    }

    public int getCookedFoodEaten() {
        return this.field_6011.method_12789(COOKED_FOOD_EATEN);
    }

    public void setCookedFoodEaten(int amount) {
        this.field_6011.method_12778(COOKED_FOOD_EATEN, amount);
    }

    public void incrementCookedFoodEaten() {
        this.setCookedFoodEaten(this.getCookedFoodEaten() + 1);
    }

    /**
     * Checked by the tree ahead of every action but take-off, so at 10 meals egg laying takes
     * over.
     */
    public boolean isReadyToLayEgg() {
        return this.getCookedFoodEaten() >= 10;
    }

    public void resetCookedFoodEaten() {
        this.setCookedFoodEaten(0);
    }

    /**
     * Picks one animation by priority: death first, then waking, ground movement, air movement,
     * and idle last.
     */
    public void updateAnimations() {
        boolean isMovingHorizontally = moveAnalysis.isMovingHorizontally();
        boolean isMovingOnGround = isMovingHorizontally && method_24828();
        boolean isMovingInAir = isMovingHorizontally && !method_24828();

        // Treats zero health as dead even before the dead-or-dying check reports it.
        if (method_29504() || method_6032() <= 0.0f) {
            animationDispatcher.clientDeath();
        } else if (this.isWakingUp()) {
            animationDispatcher.serverWake();
        } else if (isMovingOnGround) {
            // Runs only when aggressive and not mid-swing; otherwise ground movement plays the
            // walk.
            if (this.method_6510() && !this.field_6252) {
                animationDispatcher.clientRun();
            } else {
                animationDispatcher.clientWalk();
            }
        } else if (isMovingInAir) {
            animationDispatcher.serverGliding();
        } else {
            animationDispatcher.clientIdle();
        }
    }
}
