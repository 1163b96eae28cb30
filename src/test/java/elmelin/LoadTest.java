/*
 * Checks that starting the mod through Example.start registers the shard item and the tear entity
 * type under one id, adds the shard to a tab's entries, and leaves a renderer factory for the
 * tear's type. Both tests call start, which runs the entrypoints only on its first successful
 * call, so the tests pass in either order.
 */
package elmelin;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import elmelin.entity.DimensionTearEntity;
import example.Example;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5617;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

/** J1 and J2: the entrypoints that fabric.mod.json names, run as the game runs them. */
class LoadTest {
    /**
     * One id keys both registries, field_41178 for the item and field_41177 for the entity type,
     * and the first test looks up each by it.
     */
    private static final class_2960 ID = class_2960.method_60655("reality-shard-ufi3my3i", "elmelin");

    @Test
    void mainEntrypointRegistersTheShardAndTheTearAndFillsTheFunctionalTab() {
        Example.start();
        class_1792 shard = class_7923.field_41178.get(ID);
        assertEquals(1, shard.method_7882());
        assertTrue(shard.method_7886(new class_1799(shard)));
        assertSame(RealityShard.DIMENSION_TEAR_ENTITY_TYPE, class_7923.field_41177.get(ID));
        List<class_1799> stacks = new ArrayList<>();
        // Calls the event's invoker on a new, empty list, so afterwards the list holds only what
        // the listeners added for class_7706.field_40197, and the shard must be among those
        // stacks.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).invoker()
                .modifyEntries(new FabricItemGroupEntries(new class_1761.class_8128(), stacks));
        assertTrue(stacks.stream().anyMatch(stack -> stack.method_7909() == shard));
    }

    @Test
    void clientEntrypointRegistersARendererThatRendersATear() {
        Example.start();
        DimensionTearEntity tear = new DimensionTearEntity(new class_3218(1), 0, 66, 0);
        // Builds a renderer from the factory that the client entrypoint registered and renders a
        // tear in a new world; any exception fails the test, and nothing the renderer draws is
        // checked.
        assertDoesNotThrow(() -> EntityRendererRegistry.get(RealityShard.DIMENSION_TEAR_ENTITY_TYPE).create(new class_5617.class_5618()).render(tear));
    }
}
