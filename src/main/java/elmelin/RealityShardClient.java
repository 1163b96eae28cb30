package elmelin;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_953;

/**
 * Client-only initializer. Reading DIMENSION_TEAR_ENTITY_TYPE makes RealityShard's static
 * registration run first if it has not already.
 */
@Environment(EnvType.CLIENT)
public class RealityShardClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Register the dimension tear entity renderer
        EntityRendererRegistry.register(
                RealityShard.DIMENSION_TEAR_ENTITY_TYPE,
                context -> new class_953(context)
        );

        RealityShard.LOGGER.info("Reality Shard Mod Client Initializer loaded.");
    }
}
