// The example: starts the mod as the game does (the agent has applied the mixins; the main, then the client
// entrypoints run) and runs each job once on a small world, printing what came back.
package example;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2400;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3730;

import elmelin.RealityShard;
import elmelin.entity.DimensionTearEntity;
import elmelin.item.RealityShardItem;

public class Example {
    /**
     * Set only after both entrypoint lists have run, and read under the synchronized start, so
     * later calls do nothing; if an entrypoint throws, it stays false and the next call runs every
     * entrypoint again.
     */
    private static boolean started;

    /** Runs the main, then the client entrypoints that fabric.mod.json names, once. */
    public static synchronized void start() {
        if (!started) {
            FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
            // Client entrypoints run only after all main ones, so anything a main entrypoint
            // registers, such as the tear type whose renderer LoadTest looks up, already exists
            // when they run.
            FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
            started = true;
        }
    }

    /** A new world with a stone floor at y = 63 and a player on it at (0.5, 64, 0.5), looking along +z, holding the shard. */
    public static class_1657 player(long seed) {
        // Runs first so the mod's registrations exist before the world is built and the shard
        // stack is made; repeat calls return at once.
        start();
        class_3218 world = new class_3218(seed);
        // x and z each run from -20 to 20, a 41 by 41 square of 1681 blocks at y 63; J3 reads the
        // one at (0, 63, 0), right under the player.
        for (int x = -20; x <= 20; x++) {
            for (int z = -20; z <= 20; z++) {
                world.method_8501(new class_2338(x, 63, z), class_2246.field_10340.method_9564());
            }
        }
        class_1657 player = new class_1657(world);
        player.method_5808(0.5, 64, 0.5, 0, 0);
        player.method_24830(true);
        player.method_6122(class_1268.field_5808, new class_1799(RealityShard.REALITY_SHARD_ITEM));
        // Added only after it holds the shard, so the player is in world.entities from the start;
        // live() filters players out of that list for this reason.
        world.method_8649(player);
        return player;
    }

    /** A plain mob of the given type, spawned in the player's world. */
    public static class_1309 mob(class_1657 player, class_1299<? extends class_1309> type, double x, double y, double z) {
        // Made from the type, moved to (x, y, z), then added, so each new mob sits last in
        // world.entities until something else is added.
        class_1309 mob = type.method_5883(player.method_37908(), class_3730.field_16462);
        mob.method_5814(x, y, z);
        player.method_37908().method_8649(mob);
        return mob;
    }

    /**
     * Every job runs on one shared world: the sneak flag set before J4 stays on through J9, the
     * cow from J5 is reused in J7, and each report clears messages, sounds and particles so that
     * each line shows only what its own job produced.
     */
    public static void main(String[] args) {
        class_1657 player = player(3);
        class_3218 world = (class_3218) player.method_37908();
        class_1799 shard = player.method_5998(class_1268.field_5808);
        class_1792 item = shard.method_7909();

        // Time 1 is odd; that matters for J4, where a sneaking use at an odd time flips gravity,
        // while J3 itself uses no sneak.
        world.setTime(1);
        item.method_7836(world, player, class_1268.field_5808);
        report("J3 terrain shift", player, "the block under the player is now " + world.method_8320(new class_2338(0, 63, 0)).method_26204());

        player.method_5660(true);
        item.method_7836(world, player, class_1268.field_5808);
        // ShardUseTest shows a flip ending at the use time plus 200, so a flip made at time 1
        // holds until 201 and this prints true.
        report("J4 gravity flip (time 1)", player, "flipped: " + RealityShardItem.isGravityFlipped(shard, world));

        class_1309 cow = mob(player, class_1299.field_6085, 5, 70, 0);
        cow.method_18800(0, -0.5, 0);
        // Each method_18765 call is one tick; the loop below counts ticks the same way.
        world.method_18765(() -> true);
        report("J5 gravity flip effect", player, "a falling cow's y velocity -0.5 became " + cow.method_18798().field_1351);

        // 24000 is even, so this sneaking use opens a tear; ShardUseTest shows at most one per
        // 24000 ticks, so the second use right after adds none.
        world.setTime(24000);
        item.method_7836(world, player, class_1268.field_5808);
        // orElseThrow ends main here if no tear was spawned.
        DimensionTearEntity tear = (DimensionTearEntity) world.entities.stream().filter(e -> e instanceof DimensionTearEntity).findFirst().orElseThrow();
        report("J6 dimension tear (time 24000)", player, "a tear at y " + tear.method_23318());
        item.method_7836(world, player, class_1268.field_5808);
        report("J6 again", player, "no second tear");

        // The cow is put at the tear's height of 66, as ShardUseTest measures it, so the tear can
        // take it before it ends.
        cow.method_5814(0.5, 66, 0.5);
        int ticks = 0;
        // Runs until the tear removes itself, which TickJobsTest puts at age 300, so ticks should
        // come out near 300; a tear that never ended would keep this loop going.
        while (!tear.method_31481()) {
            world.method_18765(() -> true);
            ticks++;
        }
        report("J7 the tear's life", player, "removed after " + ticks + " ticks; the cow is now " + live(world, cow));

        class_1309 pig = mob(player, class_1299.field_6093, 2, 64, 0);
        item.method_7847(shard, player, pig, class_1268.field_5808);
        report("J8 right-click a pig", player, "the pig is now " + live(world, pig));

        class_1309 sheep = mob(player, class_1299.field_6115, 2, 64, 2);
        sheep.method_64397(world, new class_1282(player), 4);
        report("J9 hit a sheep with the shard", player, "the sheep is now " + live(world, sheep));

        player.method_5660(false);
        player.method_5808(0.5, 64, 0.5, -90, 0);
        player.method_24830(false);
        player.method_18800(0, 0.42, 0);
        world.method_18765(() -> true);
        report("J10 glitch dash", player, "the player jumped from x 0.5 to x " + player.method_23317() + ", velocity x " + player.method_18798().field_1352);
    }

    /** What stands where the mob stood: the mob itself, or what replaced it. */
    private static String live(class_3218 world, class_1309 mob) {
        // Looks for a living non-player that is not removed and whose method_5858 value to the old
        // mob is under 1e-6, that is at the same spot, and prints its method_5864; an untouched
        // mob matches itself and prints with no suffix, while a removed mob with nothing in its
        // place prints "gone (replaced)".
        return world.entities.stream().filter(e -> e instanceof class_1309 && !(e instanceof class_1657) && !e.method_31481() && e.method_5858(mob) < 1e-6)
                .map(class_1297::method_5864).findFirst().map(Object::toString).orElse("gone") + (mob.method_31481() ? " (replaced)" : "");
    }

    /**
     * Sound ids print in order with repeats, and particle ids print only once each through
     * distinct; all three lists are then cleared for the next job.
     */
    private static void report(String job, class_1657 player, String result) {
        class_3218 world = (class_3218) player.method_37908();
        System.out.println(job + ": " + result);
        System.out.println("  messages " + player.messages + ", sounds " + world.sounds.stream().map(class_3414::id).toList()
                + ", particles " + world.particles.stream().map(p -> ((class_2400) p).id()).distinct().toList());
        player.messages.clear();
        world.sounds.clear();
        world.particles.clear();
    }
}
