/*
 * Runs a shrieker's server-side life and holds the state the client needs to animate it.
 * method_5773 ticks the brain, adds growth and clears the newborn flag on the server, then updates
 * moveAnalysis on both sides. Growth, meals eaten and the newborn flag live in the tracked entries
 * GROWTH, COOKED_FOOD_EATEN and NEWBORN, are saved to NBT under matching keys, and are read by
 * updateAnimations, which ShriekerRenderer calls before each draw. The brain pairs ShriekerTree
 * with a TargetingSystem that reruns NearestHeatTargetSelector, built with 64.0, every 10 ticks.
 */
package mod.azure.aftershock.entity.shrieker;

import mod.azure.aftershock.ai.core.MobBrainRuntime;
import mod.azure.aftershock.ai.util.NearestHeatTargetSelector;
import mod.azure.aftershock.ai.util.TargetingSystem;
import mod.azure.aftershock.entity.SoundTrackingEntity;
import mod.azure.aftershock.registry.EntityRegistry;
import mod.azure.aftershock.registry.SoundRegistry;
import mod.azure.aftershock.util.MobUtils;
import mod.azure.azurelib.common.util.MoveAnalysis;

import net.minecraft.class_1266;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1295;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1315;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Hunts by heat on the ground, eats cooked food and pukes a new shrieker after ten meals. Grows by
 * 1.0 each server tick while alive; growUp replaces it with a blaster.
 */
public class ShriekerEntity extends SoundTrackingEntity {
    /**
     * All three keys get their defaults (0.0, 0 and false) in method_5693, before any getter below
     * reads them.
     */
    protected static final class_2940<Float> GROWTH = class_2945.method_12791(ShriekerEntity.class, class_2943.field_13320);
    protected static final class_2940<Integer> COOKED_FOOD_EATEN = class_2945.method_12791(ShriekerEntity.class, class_2943.field_13327);
    private static final class_2940<Boolean> NEWBORN = class_2945.method_12791(ShriekerEntity.class, class_2943.field_13323);
    /**
     * At this growth the tree's stasis holds the shrieker still for good.
     */
    static final float STASIS_GROWTH = 66000.0F;
    /**
     * Ticked only on the server, and only while the shrieker is not newborn.
     */
    private final MobBrainRuntime<ShriekerEntity> brainRuntime = new MobBrainRuntime<>(
            this,
            new TargetingSystem<>(new NearestHeatTargetSelector<>(64.0), 10),
            ShriekerTree.create()
    );
    public final ShriekerAnimationDispatcher animationDispatcher = new ShriekerAnimationDispatcher(this);
    /**
     * Updated at the end of every tick on both sides; updateAnimations asks it whether the
     * shrieker is moving.
     */
    private final MoveAnalysis moveAnalysis = new MoveAnalysis(this);

    public ShriekerEntity(class_1299<? extends class_1314> entityType, class_1937 level) {
        super(entityType, level);
    }

    public static class_5132.@NotNull class_5133 createMobAttributes() {
        return class_1309.method_26827().method_26868(class_5134.field_23717, 16.0D).method_26868(class_5134.field_23721, 5.0D).
                method_26868(class_5134.field_23716, 40.0D).method_26868(class_5134.field_23719, 0.12F);
    }

    /**
     * Counts field_6213 up once per call. Once the count reaches 40, the server sends status byte
     * 60 to the world and removes the shrieker with reason field_26998; the method_31481 check
     * stops this from repeating on later calls.
     */
    @Override
    protected void method_6108() {
        ++this.field_6213;
        if (this.field_6213 >= 40) {
            if (!method_37908().method_8608() && !this.method_31481()) {
                method_37908().method_8421(this, (byte) 60);
                this.method_5650(class_1297.class_5529.field_26998);
            }
        }
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Everything in this block runs only on the server; on the client, only the moveAnalysis
        // update below runs.
        if (!method_37908().method_8608()) {
            // A newborn stays put with its brain off, as a waking blaster does, until growth passes 100.
            if (this.isNewBorn()) {
                // Sent on every newborn tick, not just once.
                animationDispatcher.serverBirth();
                this.method_5942().method_6340();
                this.method_18799(class_243.field_1353);
            } else {
                brainRuntime.tick();
            }
            // Growth is added after the brain tick, and only while method_5805 holds.
            if (this.method_5805())
                this.grow(this, 1.0F);
            // This is checked after growing, so a shrieker starting at growth 0 loses the flag on
            // the tick growth reaches 101, after 101 newborn ticks.
            if (this.isNewBorn() && this.getGrowth() > 100.0F)
                this.setNewBornStatus(false);
            // Fire particles appear only on even values of field_6012, which halves their rate.
            if (method_5809() && this.field_6012 % 2 == 0)
                MobUtils.spawnFireParticles(this, (class_3218) method_37908());
        }
        moveAnalysis.update();
    }

    @Nullable
    @Override
    public class_1315 method_5943(@NotNull class_5425 level, @NotNull class_1266 difficulty, @NotNull class_3730 reason,
                                  @Nullable class_1315 spawnData) {
        // For these two spawn reasons, growth starts at 1200, already above the 100 at which the
        // newborn flag is cleared.
        if (reason == class_3730.field_16465 || reason == class_3730.field_16462)
            this.setGrowth(1200.0F);

        return super.method_5943(level, difficulty, reason, spawnData);
    }

    @Override
    public boolean method_5643(@NotNull class_1282 source, float amount) {
        // The comparison uses ==, so only that exact source object is refused, and it is refused
        // before the superclass sees it.
        if (source == this.method_48923().method_48822()) {
            return false;
        } else {
            return super.method_5643(source, amount);
        }
    }

    @Override
    public boolean method_5862() {
        return false;
    }

    @Override
    protected @NotNull class_3414 method_5994() {
        return SoundRegistry.SHRIEKER_SEARCH.get();
    }

    @Override
    protected @NotNull class_3414 method_6011(@NotNull class_1282 source) {
        return SoundRegistry.SHRIEKER_HURT.get();
    }

    @Override
    public float getGrowth() {
        // The getter and setter use the tracked entry that updateAnimations also reads for its
        // stasis check.
        return this.field_6011.method_12789(GROWTH);
    }

    @Override
    public void setGrowth(float growth) {
        this.field_6011.method_12778(GROWTH, growth);
    }

    @Override
    public float getMaxGrowth() {
        return 72000.0F;
    }

    @Override
    public class_1309 growInto() {
        // Returns null before anything else happens if the type cannot create a blaster. The
        // blaster is returned but not added to the world here; only a custom name carries over,
        // and its growth restarts at 0.
        var entity = EntityRegistry.BLASTER.get().method_5883(this.method_37908());
        if (entity == null)
            return null;
        if (this.method_16914())
            entity.method_5665(this.method_5797());
        entity.setGrowth(0.0F);
        entity.method_6092(new class_1293(class_1294.field_5909, 20, 100, false, false));
        // The cloud is the only thing spawned here, placed one block above the shrieker's
        // position.
        var areaEffectCloudEntity = new class_1295(this.method_37908(), this.method_23317(), this.method_23318() + 1.0, this.method_23321());
        areaEffectCloudEntity.method_5603(1.0f);
        areaEffectCloudEntity.method_5604(20);
        areaEffectCloudEntity.method_5608(class_2398.field_11203);
        // The rate is minus the first value divided by the second; with the 1.0 and 20 set above
        // that gives -0.05, which takes 1.0 down to 0 over 20 steps.
        areaEffectCloudEntity.method_5596(-areaEffectCloudEntity.method_5599() / areaEffectCloudEntity.method_5605());
        entity.method_37908().method_8649(areaEffectCloudEntity);
        return entity;
    }

    @Override
    protected void method_5693(class_2945.@NotNull class_9222 builder) {
        super.method_5693(builder);
        // These defaults are added after the superclass's entries, so a fresh shrieker is not
        // newborn and has eaten nothing.
        builder.method_56912(GROWTH, 0.0F);
        builder.method_56912(COOKED_FOOD_EATEN, 0);
        builder.method_56912(NEWBORN, false);
    }

    @Override
    public void method_5652(@NotNull class_2487 nbt) {
        super.method_5652(nbt);
        // These are the same keys that method_5749 reads; renaming one on only one side loses that
        // value across a reload.
        nbt.method_10548("growth", this.getGrowth());
        nbt.method_10569("cookedFoodEaten", this.getCookedFoodEaten());
        nbt.method_10556("newborn", this.isNewBorn());
    }

    @Override
    public void method_5749(@NotNull class_2487 nbt) {
        super.method_5749(nbt);
        this.setGrowth(nbt.method_10583("growth"));
        this.setCookedFoodEaten(nbt.method_10550("cookedFoodEaten"));
        // A shrieker saved while newborn loads as newborn, so its brain stays off until growth
        // passes 100 again.
        this.setNewBornStatus(nbt.method_10577("newborn"));
    }

    public boolean isNewBorn() {
        return this.field_6011.method_12789(NEWBORN);
    }

    public void setNewBornStatus(boolean newborn) {
        this.field_6011.method_12778(NEWBORN, newborn);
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

    public boolean isReadyToLayEgg() {
        // True at 10 or more, so 12 after two extra meals still passes; the count only drops
        // through the reset or the setter.
        return this.getCookedFoodEaten() >= 10;
    }

    public void resetCookedFoodEaten() {
        this.setCookedFoodEaten(0);
    }

    /**
     * Sends exactly one animation per call, by precedence: death when method_29504 holds or
     * method_6032 is at most 0; then birth while newborn; then stasis idle at growth 66000 or
     * more; then hurt while field_6235 is above 0; then walk when moveAnalysis reports movement;
     * otherwise idle. A dying newborn therefore shows death.
     */
    public void updateAnimations() {
        if (this.method_29504() || this.method_6032() <= 0) {
            animationDispatcher.clientDeath();
        } else if (this.isNewBorn()) {
            animationDispatcher.serverBirth();
        } else if (this.getGrowth() >= STASIS_GROWTH) {
            animationDispatcher.stasisIdle();
        } else if (this.field_6235 > 0) {
            animationDispatcher.clientHurt();
        } else if (moveAnalysis.isMoving()) {
            animationDispatcher.clientWalk();
        } else {
            animationDispatcher.clientIdle();
        }
    }
}
