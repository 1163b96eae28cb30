/*
 * Implements the shard item's three right-click abilities, plus a use on an entity that swaps that
 * entity through DimensionTearEntity.transformMob. method_7836 chooses between shifting terrain,
 * starting a gravity-flip timer and spawning a DimensionTearEntity. The last two keep world-time
 * tick stamps under LAST_TEAR_KEY and GRAVITY_FLIP_KEY in the stack's class_9334.field_49628
 * component, and isGravityFlipped compares the gravity stamp with the current time. Block changes,
 * effects and stamp writes happen only when field_9236 is false, and every path returns
 * field_5812.
 */
package elmelin.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5819;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import elmelin.entity.DimensionTearEntity;

public class RealityShardItem extends class_1792 {
    private static final String LAST_TEAR_KEY = "LastDimensionTear";
    private static final String GRAVITY_FLIP_KEY = "GravityFlipTime";
    /**
     * This is the wait between tears, in ticks. The remaining-time message divides by 20 to get
     * seconds, so the wait is 1200 seconds.
     */
    private static final long DAY_TICKS = 24000L;
    /**
     * Added to the world time when a flip starts, this gives the tick at which the flip ends.
     */
    private static final int GRAVITY_DURATION = 200; // 10 seconds

    public RealityShardItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return true;
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        // Both method_5715 and method_18276 must be true. The parity of the world time then picks
        // the ability, not anything the player does: time 1200 spawns a tear and 1201 flips
        // gravity.
        if (user.method_5715() && user.method_18276()) {
            if (world.method_8510() % 2 == 0) {
                return useDimensionTear(world, user, stack);
            } else {
                return usePhysicsBreaker(world, user, stack);
            }
        }

        return useShiftTerrain(world, user, stack);
    }

    @Override
    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) {
        // transformMob casts the world to class_3218, so it may run only inside this branch.
        if (!user.method_37908().field_9236) {
            transformMob(entity);

            // Sound and particle feedback
            user.method_37908().method_43128(null, entity.method_23317(), entity.method_23318(), entity.method_23321(),
                    class_3417.field_14879, class_3419.field_15248, 0.8F, 1.5F);

            if (user.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_65096(
                        class_2398.field_11214,
                        entity.method_23317(), entity.method_23318() + entity.method_17682() / 2.0F,
                        entity.method_23321(), 20, 0.5, 0.5, 0.5, 0.1
                );
            }
        }

        return class_1269.field_5812;
    }

    private class_1269 useShiftTerrain(class_1937 world, class_1657 user, class_1799 stack) {
        if (!world.field_9236) {
            class_2338 center = user.method_24515();
            List<class_2248> possibleBlocks = getPossibleBlocks();
            class_5819 random = world.method_8409();

            // Shift terrain in a radius
            for (int x = -10; x <= 10; x++) {
                for (int y = -10; y <= 10; y++) {
                    for (int z = -10; z <= 10; z++) {
                        // Of the 21·21·21 = 9261 offsets in the cube, only those within radius 10
                        // are kept. For example, (6, 8, 0) gives 100 and is included, while (7, 8,
                        // 0) gives 113 and is not.
                        if (x * x + y * y + z * z <= 100) { // Spherical radius
                            class_2338 pos = center.method_10069(x, y, z);
                            class_2680 currentState = world.method_8320(pos);

                            // States for which method_26215 is true, and the field_9987 block, are
                            // left as they are. Every other block gets its own random pick from
                            // the 20-entry list, so neighbouring blocks usually differ.
                            if (!currentState.method_26215() && currentState.method_26204() != class_2246.field_9987) {
                                class_2248 newBlock = possibleBlocks.get(random.method_43048(possibleBlocks.size()));
                                world.method_8501(pos, newBlock.method_9564());
                            }
                        }
                    }
                }
            }

            world.method_8396(null, center, class_3417.field_14879, class_3419.field_15248, 1.0F, 0.5F);

            if (world instanceof class_3218 serverWorld) {
                serverWorld.method_65096(
                        class_2398.field_11207,
                        center.method_10263(), center.method_10264(), center.method_10260(),
                        50, 10.0, 10.0, 10.0, 0.3
                );
            }

            user.method_7353(class_2561.method_43470("Reality shifts around you..."), true);
        }

        return class_1269.field_5812;
    }

    private class_1269 usePhysicsBreaker(class_1937 world, class_1657 user, class_1799 stack) {
        if (!world.field_9236) {
            // Flip gravity for 10 seconds by setting NBT timestamp
            class_9279 comp = stack.method_58695(class_9334.field_49628, class_9279.field_49302);
            class_2487 nbt = comp.method_57461();
            // At world time 5000 the end tick becomes 5200, and isGravityFlipped is true from 5000
            // through 5199. The stamp only changes the stack once method_57379 stores a class_9279
            // built from nbt. Using the ability again resets the window from the new time.
            nbt.method_10544(GRAVITY_FLIP_KEY, world.method_8510() + GRAVITY_DURATION);
            stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));

            world.method_8396(null, user.method_24515(), class_3417.field_14792,
                    class_3419.field_15248, 0.5F, 2.0F);

            if (world instanceof class_3218 serverWorld) {
                serverWorld.method_65096(
                        class_2398.field_23190,
                        user.method_23317(), user.method_23318(), user.method_23321(),
                        100, 30.0, 30.0, 30.0, 0.5
                );
            }

            user.method_7353(class_2561.method_43470("Gravity bends to your will!"), true);
        }

        return class_1269.field_5812;
    }

    private class_1269 useDimensionTear(class_1937 world, class_1657 user, class_1799 stack) {
        if (!world.field_9236) {
            class_9279 comp = stack.method_58695(class_9334.field_49628, class_9279.field_49302);
            class_2487 nbt = comp.method_57461();
            // A missing stamp counts as 0, so the first tear is allowed only once world time
            // reaches 24000. At time 5000 the attempt is refused with 19000 ticks, or 950 seconds,
            // left.
            long lastTear = nbt.method_10537(LAST_TEAR_KEY).orElse(0L);
            long currentTime = world.method_8510();

            // Check if a day has passed
            if (currentTime - lastTear >= DAY_TICKS) {
                // Create dimension tear entity
                DimensionTearEntity tear = new DimensionTearEntity(
                        world,
                        user.method_23317(),
                        user.method_23318() + 2.0,
                        user.method_23321()
                );

                // The tear goes 2 blocks above the player. The stamp moves only after a tear is
                // actually placed, so a refused attempt never extends the wait.
                world.method_8649(tear);

                // Update last tear time
                nbt.method_10544(LAST_TEAR_KEY, currentTime);
                stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));

                world.method_8396(null, user.method_24515(), class_3417.field_14671,
                        class_3419.field_15248, 1.0F, 0.8F);

                user.method_7353(class_2561.method_43470("A tear in reality opens before you!"), true);
            } else {
                // Last tear at 1000 and now at 13000 means 12000 ticks have passed and 12000
                // remain, shown as 600 seconds. Integer division drops any leftover ticks.
                long remaining = DAY_TICKS - (currentTime - lastTear);
                user.method_7353(class_2561.method_43470("The fabric of reality is still healing... " +
                        (remaining / 20) + " seconds remaining"), true);
            }
        }

        return class_1269.field_5812;
    }

    private void transformMob(class_1309 entity) {
        // Passes the entity's own world and its random source. The cast needs a class_3218, and
        // the caller ensures that by checking field_9236 first.
        DimensionTearEntity.transformMob((class_3218) entity.method_37908(), entity, entity.method_37908().method_8409());
    }

    /**
     * A new list is built per call, and useShiftTerrain fetches it once before its loops and
     * reuses it for every block.
     */
    private List<class_2248> getPossibleBlocks() {
        List<class_2248> blocks = new ArrayList<>();
        blocks.add(class_2246.field_10340);
        blocks.add(class_2246.field_10258);
        blocks.add(class_2246.field_10201);
        blocks.add(class_2246.field_10205);
        blocks.add(class_2246.field_10540);
        blocks.add(class_2246.field_10382);
        blocks.add(class_2246.field_10164);
        blocks.add(class_2246.field_10033);
        blocks.add(class_2246.field_10446);
        blocks.add(class_2246.field_10566);
        blocks.add(class_2246.field_10102);
        blocks.add(class_2246.field_10255);
        blocks.add(class_2246.field_10381);
        blocks.add(class_2246.field_10085);
        blocks.add(class_2246.field_10234);
        blocks.add(class_2246.field_10002);
        blocks.add(class_2246.field_10515);
        blocks.add(class_2246.field_10471);
        blocks.add(class_2246.field_10135);
        blocks.add(class_2246.field_10092);
        return blocks;
    }

    /**
     * Returns true while the world time is strictly below the stored end tick. With no stamp the
     * end tick is 0, so it returns false at any non-negative time. The method only reads the stack
     * and never writes to it.
     */
    public static boolean isGravityFlipped(class_1799 stack, class_1937 world) {
        class_9279 comp = stack.method_58695(class_9334.field_49628, class_9279.field_49302);
        class_2487 nbt = comp.method_57461();

        // Check if current time is before flip end time
        long flipTime = nbt.method_10537(GRAVITY_FLIP_KEY).orElse(0L);
        return world.method_8510() < flipTime;
    }
}
