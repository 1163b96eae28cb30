/*
 * Defines the entity placed by the shard's tear ability. While its age counter runs, it emits
 * particles, pulls nearby living entities that are not players toward itself and may swap close
 * ones for a random mob type. It removes itself after MAX_AGE ticks. method_5773 drives all of
 * this from the age counter, calling pullAndTransformMobs every 20 ticks, and that calls the
 * static transformMob, which RealityShardItem also calls directly. Age is saved to NBT under "Age"
 * and read back from it, so a reloaded tear resumes its countdown.
 */
package elmelin.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_3856;
import net.minecraft.class_5819;

import elmelin.RealityShard;

public class DimensionTearEntity extends class_1297 implements class_3856 {
    /**
     * Counts ticks since spawn or from the loaded NBT value. It goes up on every tick on both
     * sides, but only the branch where field_9236 is false acts on it.
     */
    private int age = 0;
    private static final int MAX_AGE = 300; // 15 seconds
    private static final double PULL_RADIUS = 10.0;

    public DimensionTearEntity(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public DimensionTearEntity(class_1937 world, double x, double y, double z) {
        this(RealityShard.DIMENSION_TEAR_ENTITY_TYPE, world);
        this.method_5814(x, y, z);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // No data to track for this entity
    }

    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        return false; // Cannot be damaged
    }

    @Override
    public void method_5773() {
        super.method_5773();
        age++;

        // Only the side where field_9236 is false runs the effects, and this check is what makes
        // the cast to class_3218 below hold.
        if (!method_37908().field_9236) {
            class_3218 serverWorld = (class_3218) method_37908();

            // Particle effects
            serverWorld.method_65096(
                    class_2398.field_11214,
                    method_23317(), method_23318(), method_23321(),
                    10, 1.0, 1.0, 1.0, 0.5
            );

            serverWorld.method_65096(
                    class_2398.field_11207,
                    method_23317(), method_23318(), method_23321(),
                    5, 0.5, 0.5, 0.5, 0.3
            );

            // Pull nearby entities
            if (age % 20 == 0) { // Every second
                // With MAX_AGE at 300, this fires at ages 20, 40, … 300, which is fifteen pulls.
                // The last one runs in the same tick as removal because it comes before the age
                // check.
                pullAndTransformMobs(serverWorld);
            }

            // Sound effect
            if (age % 40 == 0) { // Every 2 seconds
                // This fires at ages 40 through 280, seven times in all, because age 320 is never
                // reached. The pitch is 0.5 plus half of a random float.
                method_37908().method_43128(null, method_23317(), method_23318(), method_23321(),
                        class_3417.field_14696, class_3419.field_15251, 0.3F, 0.5F + method_59922().method_43057() * 0.5F);
            }

            // Despawn after max age
            if (age >= MAX_AGE) {
                // Explosion effect
                serverWorld.method_65096(
                        class_2398.field_11236,
                        method_23317(), method_23318(), method_23321(),
                        20, 2.0, 2.0, 2.0, 0.0
                );

                method_37908().method_60511(null, method_23317(), method_23318(), method_23321(),
                        class_3417.field_15152, class_3419.field_15251, 1.0F, 1.5F);

                // The check uses >= so that an age loaded from NBT that is already past 300 still
                // ends the tear, on its first server tick.
                method_31472();
            }
        }
    }

    private void pullAndTransformMobs(class_3218 world) {
        // The query region is a cube of half-side PULL_RADIUS rather than a sphere, so entities up
        // to about 17.3 blocks away at a corner (10·√3) are pulled as well.
        class_238 pullBox = new class_238(
                method_23317() - PULL_RADIUS, method_23318() - PULL_RADIUS, method_23321() - PULL_RADIUS,
                method_23317() + PULL_RADIUS, method_23318() + PULL_RADIUS, method_23321() + PULL_RADIUS
        );

        // Any class_1657 is left out of both the pull and the transformation.
        List<class_1309> nearbyMobs = world.method_8390(
                class_1309.class, pullBox,
                entity -> !(entity instanceof class_1657)
        );

        for (class_1309 mob : nearbyMobs) {
            // Pull towards center
            double dx = this.method_23317() - mob.method_23317();
            double dy = this.method_23318() - mob.method_23318();
            double dz = this.method_23321() - mob.method_23321();
            double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);

            // A mob exactly at the center has no direction to be pulled in, so it skips the pull
            // but still reaches the transform check.
            if (distance > 0) {
                // Scaling the offset by 1/distance gives a fixed push. At distance 5 each
                // component is multiplied by 0.02, for a push of length 0.1. Inside 1 block the
                // divisor clamps to 1, so at distance 0.5 the push is only 0.05.
                double pullStrength = 0.1 / Math.max(distance, 1.0);
                mob.method_5762(dx * pullStrength, dy * pullStrength, dz * pullStrength);
                mob.field_6037 = true;
            }

            // Transform mobs that get close
            if (distance < 2.0 && method_59922().method_43057() < 0.1f) {
                // Each pull within 2 blocks gives a 10% chance, so a mob that stays close is
                // replaced after about ten pulls, or ten seconds, on average.
                transformMob(world, mob, method_59922());
            }
        }
    }

    /**
     * Picks a replacement type uniformly from the list, using the list size of 20 as the bound for
     * method_43048. If method_5883 returns null, nothing is spawned, no effects play and the
     * original mob stays. Otherwise the effects use the original's coordinates, and the original
     * is removed before the new mob is added.
     */
    public static void transformMob(class_3218 world, class_1309 originalMob, class_5819 random) {
        // Get a random entity type
        List<class_1299<? extends class_1309>> mobTypes = getPossibleMobs();
        class_1299<? extends class_1309> newType = mobTypes.get(random.method_43048(mobTypes.size()));

        class_1309 newMob = newType.method_5883(world, class_3730.field_16462);
        if (newMob != null) {
            // Copy position and rotation
            newMob.method_5808(
                    originalMob.method_23317(), originalMob.method_23318(), originalMob.method_23321(),
                    originalMob.method_36454(), originalMob.method_36455()
            );

            // Start at full health
            newMob.method_6033(newMob.method_6063());

            // Transformation effect
            world.method_65096(
                    class_2398.field_11236,
                    originalMob.method_23317(), originalMob.method_23318() + originalMob.method_17682() / 2.0F,
                    originalMob.method_23321(), 10, 0.5, 0.5, 0.5, 0.1
            );

            world.method_43128(null, originalMob.method_23317(), originalMob.method_23318(), originalMob.method_23321(),
                    class_3417.field_15168, class_3419.field_15251, 0.8F, 1.0F + random.method_43057() * 0.4F);

            // Replace original with new mob
            originalMob.method_31472();
            world.method_8649(newMob);
        }
    }

    /**
     * Builds a fresh 20-entry list on every call. transformMob needs it to be non-empty for its
     * index draw.
     */
    private static List<class_1299<? extends class_1309>> getPossibleMobs() {
        List<class_1299<? extends class_1309>> mobs = new ArrayList<>();
        mobs.add(class_1299.field_6085);
        mobs.add(class_1299.field_6115);
        mobs.add(class_1299.field_6093);
        mobs.add(class_1299.field_6132);
        mobs.add(class_1299.field_6051);
        mobs.add(class_1299.field_6137);
        mobs.add(class_1299.field_6046);
        mobs.add(class_1299.field_6079);
        mobs.add(class_1299.field_6091);
        mobs.add(class_1299.field_6145);
        mobs.add(class_1299.field_20346);
        mobs.add(class_1299.field_6055);
        mobs.add(class_1299.field_16281);
        mobs.add(class_1299.field_6077);
        mobs.add(class_1299.field_6147);
        mobs.add(class_1299.field_6047);
        mobs.add(class_1299.field_6069);
        mobs.add(class_1299.field_6102);
        mobs.add(class_1299.field_6099);
        mobs.add(class_1299.field_6107);
        return mobs;
    }

    @Override
    public class_1799 method_7495() {
        return new class_1799(RealityShard.REALITY_SHARD_ITEM);
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10569("Age", age);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        // A missing "Age" key yields 0, which gives the tear its full 300 ticks again.
        age = nbt.method_10550("Age").orElse(0);
    }
}
