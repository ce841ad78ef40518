/*
 * Defines a burrowing mob whose brain, growth and burrowing sync run in method_5773 only when the
 * level's method_8608 is false. The brain is a MobBrainRuntime made from a vibration-based
 * TargetingSystem and the DirtDragonTree behavior tree. Three tracked values (growth, albino,
 * burrowing) live in field_6011. They get defaults in method_5693 and round-trip through NBT in
 * method_5652 and method_5749. growInto builds a GRABOID successor. updateAnimations picks one
 * dispatcher animation using MoveAnalysis, which every method_5773 call refreshes.
 */
package mod.azure.aftershock.entity.dirtdragon;

import mod.azure.aftershock.ai.core.MobBrainRuntime;
import mod.azure.aftershock.ai.util.TargetingSystem;
import mod.azure.aftershock.ai.util.VibrationTargetSelector;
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
import net.minecraft.class_2338;
import net.minecraft.class_2398;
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

public class DirtDragonEntity extends SoundTrackingEntity {
    /**
     * Growth value synced through field_6011; it defaults to 0, is preset to 1200 for two spawn
     * reasons, and is measured against getMaxGrowth of 168000.
     */
    protected static final class_2940<Float> GROWTH = class_2945.method_12791(DirtDragonEntity.class, class_2943.field_13320);
    public static final class_2940<Boolean> ALBINO = class_2945.method_12791(DirtDragonEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> DATA_BURROWING = class_2945.method_12791(DirtDragonEntity.class, class_2943.field_13323);
    /**
     * Uses a VibrationTargetSelector with range 64.0 and a TargetingSystem argument of 10. It is
     * ticked only inside the method_8608-false branch of method_5773.
     */
    private final MobBrainRuntime<DirtDragonEntity> brainRuntime = new MobBrainRuntime<>(
            this,
            new TargetingSystem<>(new VibrationTargetSelector<>(64.0D), 10),
            DirtDragonTree.create()
    );
    public final DirtDragonAnimationDispatcher animationDispatcher = new DirtDragonAnimationDispatcher(this);
    /**
     * Updated at the end of every method_5773 call, outside the method_8608 check, so
     * updateAnimations can read isMoving on either side.
     */
    private final MoveAnalysis moveAnalysis = new MoveAnalysis(this);

    public DirtDragonEntity(class_1299<? extends class_1314> entityType, class_1937 level) {
        super(entityType, level);
    }

    /**
     * Starts from class_1309.method_26827 and overrides four attributes; GraboidEntity uses
     * identical values.
     */
    public static class_5132.@NotNull class_5133 createMobAttributes() {
        return class_1309.method_26827().method_26868(class_5134.field_23717, 16.0D).method_26868(class_5134.field_23721, 5.0D).
                method_26868(class_5134.field_23716, 40.0D).method_26868(class_5134.field_23719, 0.12F);
    }

    @Override
    protected void method_6108() {
        // field_6213 rises by one per call. From 40 on, the entity sends status byte 60 and is
        // removed, but only while method_8608 and method_31481 are both false, so an already
        // removed entity is not handled again.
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
        if (!method_37908().method_8608()) {
            brainRuntime.tick();
            if (this.method_5805())
                this.grow(this, 1.0F);
            // Runs after brainRuntime.tick, so a burrowing flag changed during that tick is
            // mirrored into method_5875 in the same update.
            this.method_5875(isBurrowing());
            // The modulo on field_6012 limits fire particles to even values while method_5809
            // holds.
            if (method_5809() && this.field_6012 % 2 == 0)
                MobUtils.spawnFireParticles(this, (class_3218) method_37908());
        }
        moveAnalysis.update();
    }

    @Nullable
    @Override
    public class_1315 method_5943(@NotNull class_5425 level, @NotNull class_1266 difficulty, @NotNull class_3730 reason,
                                  @Nullable class_1315 spawnData) {
        // Only spawn reasons field_16465 and field_16462 preset growth to 1200; every other reason
        // keeps the registered default of 0.
        if (reason == class_3730.field_16465 || reason == class_3730.field_16462)
            this.setGrowth(1200.0F);

        return super.method_5943(level, difficulty, reason, spawnData);
    }

    @Override
    public boolean method_5643(@NotNull class_1282 source, float amount) {
        // Identity comparison against the instance from method_48923().method_48822(): only that
        // exact source object is rejected, and any other source goes to the superclass.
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
        return SoundRegistry.DIRT_DRAGON_IDLE.get();
    }

    @Override
    protected @NotNull class_3414 method_6002() {
        return class_3417.field_14732;
    }

    @Override
    protected void method_5712(@NotNull class_2338 pos, @NotNull class_2680 blockIn) {
        // Always plays GRABOID_MOVING at volume 0.15 and pitch 1.0, whatever pos and blockIn are.
        this.method_5783(SoundRegistry.GRABOID_MOVING.get(), 0.15F, 1.0F);
    }

    @Override
    public float getGrowth() {
        return this.field_6011.method_12789(GROWTH);
    }

    @Override
    public void setGrowth(float growth) {
        this.field_6011.method_12778(GROWTH, growth);
    }

    @Override
    public float getMaxGrowth() {
        return 168000.0F;
    }

    @Override
    public class_1309 growInto() {
        // Returns null when method_5883 yields nothing. Otherwise it copies the custom name if
        // method_16914 holds, resets growth to 0 and applies a field_5909 effect with duration 20
        // and amplifier 100. The successor itself is not added to the level here; only the
        // particle cloud is.
        var entity = EntityRegistry.GRABOID.get().method_5883(this.method_37908());
        if (entity == null)
            return null;
        if (this.method_16914())
            entity.method_5665(this.method_5797());
        entity.setGrowth(0.0F);
        entity.method_6092(new class_1293(class_1294.field_5909, 20, 100, false, false));
        var areaEffectCloudEntity = new class_1295(this.method_37908(), this.method_23317(), this.method_23318() + 1.0, this.method_23321());
        areaEffectCloudEntity.method_5603(1.0f);
        areaEffectCloudEntity.method_5604(20);
        areaEffectCloudEntity.method_5608(class_2398.field_11203);
        areaEffectCloudEntity.method_5596(-areaEffectCloudEntity.method_5599() / areaEffectCloudEntity.method_5605());
        entity.method_37908().method_8649(areaEffectCloudEntity);
        return entity;
    }

    @Override
    protected void method_5693(class_2945.@NotNull class_9222 builder) {
        super.method_5693(builder);
        // These defaults apply to a fresh entity until method_5943 or NBT loading changes them.
        builder.method_56912(DATA_BURROWING, false);
        builder.method_56912(GROWTH, 0.0F);
        builder.method_56912(ALBINO, false);
    }

    @Override
    public void method_5652(@NotNull class_2487 nbt) {
        super.method_5652(nbt);
        // Keys "burrowing", "growth" and "albino" must match the ones read in method_5749.
        nbt.method_10556("burrowing", this.isBurrowing());
        nbt.method_10548("growth", this.getGrowth());
        nbt.method_10556("albino", this.isAlbino());
    }

    @Override
    public void method_5749(@NotNull class_2487 nbt) {
        super.method_5749(nbt);
        // Goes through setBurrowing rather than field_6011 directly, so field_5960 and field_6017
        // follow the loaded flag too.
        this.setBurrowing(nbt.method_10577("burrowing"));
        this.setGrowth(nbt.method_10583("growth"));
        this.setAlbinoStatus(nbt.method_10577("albino"));
    }

    public boolean isBurrowing() {
        return this.field_6011.method_12789(DATA_BURROWING);
    }

    public void setBurrowing(boolean burrowing) {
        this.field_6011.method_12778(DATA_BURROWING, burrowing);
        // field_5960 mirrors the flag. Entering burrowing zeroes field_6017, but leaving it does
        // not restore that field.
        this.field_5960 = burrowing;
        if (burrowing)
            this.field_6017 = 0;
    }

    public boolean isAlbino() {
        return this.field_6011.method_12789(ALBINO);
    }

    public void setAlbinoStatus(boolean albino) {
        this.field_6011.method_12778(ALBINO, albino);
    }

    public void updateAnimations() {
        // Checks in priority order: death when method_29504 holds or method_6032 is at most 0,
        // then field_6235 above 0, then a non-null method_5854, then movement, else idle. Exactly
        // one dispatcher call is made per invocation.
        if (this.method_29504() || this.method_6032() <= 0) {
            animationDispatcher.clientDeath();
        } else {
            if (this.field_6235 > 0) {
                animationDispatcher.clientHurt();
            } else if (this.method_5854() != null) {
                animationDispatcher.clientHold();
            } else if (moveAnalysis.isMoving()) {
                animationDispatcher.clientWalk();
            } else {
                animationDispatcher.clientIdle();
            }
        }
    }

}
