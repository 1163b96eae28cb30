/*
 * Sets up the mod's shared content: static initializers register one item and one entity type
 * under MOD_ID, and onInitialize logs a line and appends that item to a creative tab's entries.
 * The static fields are set when this class loads, which happens before onInitialize runs.
 * DimensionTearEntity and RealityShardItem read REALITY_SHARD_ITEM and DIMENSION_TEAR_ENTITY_TYPE
 * from here, so that setup runs no later than their first read.
 */
package elmelin;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import elmelin.entity.DimensionTearEntity;
import elmelin.item.RealityShardItem;

public class RealityShard implements ModInitializer {
    /**
     * Namespace for both registry ids and the logger name; the item and the entity type share the
     * path "elmelin" in their separate registries.
     */
    public static final String MOD_ID = "reality-shard-ufi3my3i";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    // Create the custom item
    public static final class_1792 REALITY_SHARD_ITEM = class_2378.method_39197(
            class_7923.field_41178,
            class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(MOD_ID, "elmelin")),
            new RealityShardItem(new class_1792.class_1793()
                    .method_63686(class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(MOD_ID, "elmelin")))
                    .method_7889(1))
    );

    // Create the entity type
    public static final class_5321<class_1299<?>> DIMENSION_TEAR_ENTITY_TYPE_KEY = class_5321.method_29179(
            class_7924.field_41266,
            class_2960.method_60655(MOD_ID, "elmelin")
    );

    /**
     * DIMENSION_TEAR_ENTITY_TYPE_KEY is declared above this field so it is already set when it
     * serves as both the registration key and the argument to build(). The type is given a 1.0 by
     * 2.0 size, a track range of 8 blocks and an update rate of 10.
     */
    public static final class_1299<DimensionTearEntity> DIMENSION_TEAR_ENTITY_TYPE =
            class_2378.method_39197(
                    class_7923.field_41177,
                    DIMENSION_TEAR_ENTITY_TYPE_KEY,
                    FabricEntityTypeBuilder.<DimensionTearEntity>create(class_1311.field_17715, DimensionTearEntity::new)
                            .dimensions(class_4048.method_18385(1.0f, 2.0f))
                            .trackRangeBlocks(8)
                            .trackedUpdateRate(10)
                            .build(DIMENSION_TEAR_ENTITY_TYPE_KEY)
            );

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Reality Shard Mod!");

        // Add item to creative tab
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).register(entries ->
                entries.method_45421(REALITY_SHARD_ITEM)
        );
    }
}
