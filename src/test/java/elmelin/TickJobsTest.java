/*
 * Advances a world from Example.player by repeated method_18765 calls, checking what happens over
 * time: a tear pulls in and replaces mobs and ends at age 300, a tear keeps its age through NBT, a
 * hit with the shard replaces mobs, the dash fires on the first tick off the ground, and a flip
 * turns falls upward. Each test gets its own player and world through the instance fields.
 */
package elmelin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import elmelin.entity.DimensionTearEntity;
import example.Example;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3417;

/** J5, J7, J9 and J10: the tear and the mixins, run by the world's ticks and by damage. */
class TickJobsTest {
    private final class_1657 player = Example.player(3);
    private final class_3218 world = (class_3218) player.method_37908();

    /**
     * One method_18765 call per tick; the counts below add up to the ages checked, for example 1 +
     * 19 + 279 = 299 ticks with the tear still present, then a 300th that removes it.
     */
    private void tick(int times) {
        for (int i = 0; i < times; i++) {
            world.method_18765(() -> true);
        }
    }

    @Test
    void aTearPullsAndReplacesMobsThenEndsAtAge300() {
        // The tear stands at (0.5, 66, 0.5), with far 5 blocks and near 1 block off on x, both at
        // the tear's height.
        DimensionTearEntity tear = new DimensionTearEntity(world, 0.5, 66, 0.5);
        world.method_8649(tear);
        class_1309 far = Example.mob(player, class_1299.field_6085, 5.5, 66, 0.5);
        class_1309 near = Example.mob(player, class_1299.field_6085, 1.5, 66, 0.5);
        tick(1);
        assertEquals(2, world.particles.size());
        tick(19);
        // After 20 ticks, far's x velocity points back toward the tear at x 0.5, while the
        // player's stays 0.0.
        assertTrue(far.method_18798().field_1352 < 0);
        assertEquals(0.0, player.method_18798().field_1352);
        // By tick 299, near (1 block away) is removed and the tear remains; the next tick ends the
        // tear, adding a field_11236 particle and field_15152 as the last sound.
        tick(279);
        assertTrue(near.method_31481());
        assertFalse(tear.method_31481());
        tick(1);
        assertTrue(tear.method_31481());
        assertTrue(world.particles.contains(class_2398.field_11236));
        assertEquals(class_3417.field_15152.value(), world.sounds.get(world.sounds.size() - 1));
    }

    @Test
    void aTearTakesNoDamageAndResumesItsAgeFromNbt() {
        DimensionTearEntity tear = new DimensionTearEntity(world, 0.5, 66, 0.5);
        world.method_8649(tear);
        // The tear is 100 ticks old when saved and refuses damage; the copy loads that age, so 199
        // more ticks leave it present and the 200th, age 300, removes it.
        tick(100);
        assertFalse(tear.method_64397(world, new class_1282(player), 100));
        DimensionTearEntity copy = new DimensionTearEntity(world, 0.5, 66, 0.5);
        copy.method_5651(tear.method_5647(new class_2487()));
        world.method_8649(copy);
        tick(199);
        assertFalse(copy.method_31481());
        tick(1);
        assertTrue(copy.method_31481());
    }

    @Test
    void aHitWithTheShardInHandReplacesMobsButNotPlayers() {
        class_1309 sheep = Example.mob(player, class_1299.field_6115, 2, 64, 0);
        // The hit returns false and health stays 20, yet the sheep is removed and the last entity
        // added stands exactly where it stood.
        assertFalse(sheep.method_64397(world, new class_1282(player), 4));
        assertEquals(20.0F, sheep.method_6032());
        assertTrue(sheep.method_31481());
        class_1309 replacement = (class_1309) world.entities.get(world.entities.size() - 1);
        assertEquals(0.0, replacement.method_5858(sheep));

        // A second player hit the same way is hurt instead: damage 4 leaves 16.
        class_1657 other = new class_1657(world);
        other.method_64397(world, new class_1282(player), 4);
        assertEquals(16.0F, other.method_6032());

        // With the shard moved into slot 0 of method_31548() and the hand empty, the cow just
        // takes the damage and ends at 16.
        player.method_31548().method_5447(0, player.method_5998(class_1268.field_5808));
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        class_1309 cow = Example.mob(player, class_1299.field_6085, 2, 64, 2);
        cow.method_64397(world, new class_1282(player), 4);
        assertEquals(16.0F, cow.method_6032());
    }

    /**
     * Faces yaw -90, clears the ground flag and sets an upward velocity of 0.42, then ticks once;
     * the dash takes x from 0.5 to 3.5, three blocks along +x.
     */
    private void jump() {
        player.method_5808(0.5, 64, 0.5, -90, 0);
        player.method_24830(false);
        player.method_18800(0, 0.42, 0);
        tick(1);
    }

    @Test
    void theFirstAirborneTickDashesThreeBlocksAlongTheLookOnce() {
        // The shard sits only in slot 9 of method_31548() with an empty hand, and the dash still
        // happens; withoutAShardThereIsNoDash, which drops the shard altogether, gets no dash.
        player.method_31548().method_5447(9, player.method_5998(class_1268.field_5808));
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        jump();
        assertEquals(3.5, player.method_23317(), 1e-6);
        assertEquals(0.8, player.method_18798().field_1352, 1e-6);
        assertTrue(world.sounds.contains(class_3417.field_14879));
        // A second upward velocity and tick leave x at 3.5, so no second dash fires while still
        // airborne.
        player.method_18800(0, 0.42, 0);
        tick(1);
        assertEquals(3.5, player.method_23317(), 1e-6);
    }

    @Test
    void aBlockInTheWayStopsTheTeleportButNotTheBoost() {
        // A block at (3, 64, 0), where the dash would land, keeps x at 0.5, but the x velocity
        // still becomes 0.8.
        world.method_8501(new class_2338(3, 64, 0), class_2246.field_10340.method_9564());
        jump();
        assertEquals(0.5, player.method_23317());
        assertEquals(0.8, player.method_18798().field_1352, 1e-6);
    }

    @Test
    void withoutAShardThereIsNoDash() {
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        jump();
        assertEquals(0.5, player.method_23317());
        assertEquals(0.0, player.method_18798().field_1352);
    }

    @Test
    void aFlipTurnsTheFallOfMobsWithinThirtyBlocksUpwardUntilItEnds() {
        // A sneaking use at odd time 1 flips gravity; near is 20 blocks off on x and far 40, so
        // only near is within 30.
        player.method_5660(true);
        world.setTime(1);
        player.method_5998(class_1268.field_5808).method_7909().method_7836(world, player, class_1268.field_5808);
        class_1309 near = Example.mob(player, class_1299.field_6085, 20.5, 70, 0.5);
        class_1309 far = Example.mob(player, class_1299.field_6085, 40.5, 64, 0.5);
        near.method_18800(0, -0.5, 0);
        far.method_18800(0, -0.5, 0);
        tick(1);
        // In one tick near's -0.5 becomes 0.6, while far keeps -0.5.
        assertEquals(0.6, near.method_18798().field_1351, 1e-6);
        assertEquals(-0.5, far.method_18798().field_1351);
        // The flip made at time 1 no longer turns near's fall on the tick run at time 200.
        world.setTime(200);
        near.method_18800(0, -0.5, 0);
        tick(1);
        assertEquals(-0.5, near.method_18798().field_1351);
    }
}
