/*
 * Drives the shard's item methods directly on a world from Example.player with seed 3, where the
 * player stands on a stone floor holding the shard. JUnit makes a new instance for each test
 * method, so the fields give each test its own player, world and shard. The tests cover a plain
 * use, sneaking uses at odd and even times, and a use on a mob, checking blocks, the stored flip
 * time, spawned entities and the messages the player received.
 */
package elmelin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import elmelin.entity.DimensionTearEntity;
import elmelin.item.RealityShardItem;
import example.Example;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/** J3, J4, J6 and J8: a player right-clicks with the shard, as the game calls the item. */
class ShardUseTest {
    /**
     * The blocks a shifted position may turn into; the test checks only membership, so which one
     * is picked is left open.
     */
    private static final Set<class_2248> SHIFTED = Set.of(class_2246.field_10340, class_2246.field_10258, class_2246.field_10201,
            class_2246.field_10205, class_2246.field_10540, class_2246.field_10382, class_2246.field_10164, class_2246.field_10033,
            class_2246.field_10446, class_2246.field_10566, class_2246.field_10102, class_2246.field_10255, class_2246.field_10381,
            class_2246.field_10085, class_2246.field_10234, class_2246.field_10002, class_2246.field_10515, class_2246.field_10471,
            class_2246.field_10135, class_2246.field_10092);
    private final class_1657 player = Example.player(3);
    private final class_3218 world = (class_3218) player.method_37908();
    private final class_1799 shard = player.method_5998(class_1268.field_5808);

    /**
     * Always uses the main hand but takes any world and user, so the same call serves the world
     * from Example.player and the client world below.
     */
    private class_1269 use(class_1937 world, class_1657 user) {
        return shard.method_7909().method_7836(world, user, class_1268.field_5808);
    }

    private long tears() {
        return world.entities.stream().filter(e -> e instanceof DimensionTearEntity).count();
    }

    @Test
    void rightClickShiftsTheSphereButAirAndBedrockOnServerWorldsOnly() {
        // A block made only for this test and absent from SHIFTED, so any position that still
        // holds it after the use was left alone.
        class_2248 bricks = new class_2248("bricks");
        for (int y = 50; y < 80; y++) {
            world.method_8501(new class_2338(0, y, 0), bricks.method_9564());
        }
        // From (0, 64, 0), the centre that the column check uses, this is 8 across and 8 up: 64 +
        // 64 = 128, over 10 squared = 100, so it lies outside the sphere and must stay bricks.
        world.method_8501(new class_2338(8, 72, 0), bricks.method_9564());
        // field_9987 at y 60 is inside the radius, yet the check below requires it to survive the
        // shift.
        world.method_8501(new class_2338(0, 60, 0), class_2246.field_9987.method_9564());
        assertSame(class_1269.field_5812, use(world, player));
        for (int y = 50; y < 80; y++) {
            class_2248 block = world.method_8320(new class_2338(0, y, 0)).method_26204();
            // For each y from 50 to 79: y 60 keeps field_9987, y 54 to 74 (within 10 of 64) must
            // hold a SHIFTED block, and every other y stays bricks; for example, y 75 is 11 away
            // and stays bricks.
            assertTrue(y == 60 ? block == class_2246.field_9987 : Math.abs(y - 64) <= 10 ? SHIFTED.contains(block) : block == bricks, "y " + y);
        }
        assertSame(bricks, world.method_8320(new class_2338(8, 72, 0)).method_26204());
        // (1, 65, 0) was never set and lies within the radius, yet method_26215 must still hold
        // there after the use.
        assertTrue(world.method_8320(new class_2338(1, 65, 0)).method_26215());
        assertEquals(List.of("Reality shifts around you..."), player.messages);

        // The world named client, made with true: the use still returns field_5812, but it changes
        // no block and sends no message.
        class_1937 client = new class_1937(true, 3);
        client.method_8501(new class_2338(0, 63, 0), bricks.method_9564());
        class_1657 clientPlayer = new class_1657(client);
        assertSame(class_1269.field_5812, use(client, clientPlayer));
        assertSame(bricks, client.method_8320(new class_2338(0, 63, 0)).method_26204());
        assertEquals(List.of(), clientPlayer.messages);
    }

    @Test
    void sneakRightClickAtAnOddTimeFlipsGravityForTwoHundredTicks() {
        // Sneaking at odd time 1001 picks the flip, which stores GravityFlipTime as 1001 + 200 =
        // 1201 in the data read through class_9334.field_49628.
        player.method_5660(true);
        world.setTime(1001);
        use(world, player);
        assertEquals(1201L, shard.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461().method_10537("GravityFlipTime").orElseThrow());
        // The flip holds while the time is below 1201: true at 1200, false at 1201.
        world.setTime(1200);
        assertTrue(RealityShardItem.isGravityFlipped(shard, world));
        world.setTime(1201);
        assertFalse(RealityShardItem.isGravityFlipped(shard, world));
        assertEquals(List.of("Gravity bends to your will!"), player.messages);
    }

    @Test
    void sneakRightClickAtAnEvenTimeOpensOneTearADay() {
        player.method_5660(true);
        // Even time 23998 still gives no tear, only a cooldown message. The seconds fit (24000 −
        // 23998) / 20 = 0 with integer division; at 36000, after the tear at 24000, they fit
        // (48000 − 36000) / 20 = 600.
        world.setTime(23998);
        use(world, player);
        assertEquals(0, tears());
        world.setTime(24000);
        use(world, player);
        world.setTime(36000);
        use(world, player);
        assertEquals(1, tears());
        assertEquals(66.0, world.entities.stream().filter(e -> e instanceof DimensionTearEntity).findFirst().orElseThrow().method_23318());
        assertEquals(List.of("The fabric of reality is still healing... 0 seconds remaining", "A tear in reality opens before you!",
                "The fabric of reality is still healing... 600 seconds remaining"), player.messages);
    }

    @Test
    void rightClickOnAMobReplacesItAtFullHealth() {
        class_1309 pig = Example.mob(player, class_1299.field_6093, 2, 64, 0);
        // Health goes down to 5 first, so the replacement's 20 shows it starts at full health
        // rather than taking the pig's.
        pig.method_6033(5);
        shard.method_7909().method_7847(shard, player, pig, class_1268.field_5808);
        assertTrue(pig.method_31481());
        // The replacement is the last entity added, and it stands exactly where the removed pig
        // stood, at distance 0.0.
        class_1309 replacement = (class_1309) world.entities.get(world.entities.size() - 1);
        assertEquals(0.0, replacement.method_5858(pig));
        assertEquals(20.0F, replacement.method_6032());
    }
}
