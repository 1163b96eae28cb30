// Stand-in for Minecraft's ServerWorld (class_3218): records the particles spawned and ticks as the game does
// (time + 1, each entity's tick, removed entities dropped).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

public class class_3218 extends class_1937 {
    public final List<class_2394> particles = new ArrayList<>();

    public class_3218(long seed) {
        super(false, seed);
    }

    public <T extends class_2394> int method_65096(T parameters, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) {
        particles.add(parameters);
        return method_18456().size();
    }

    public void method_18765(BooleanSupplier shouldKeepTicking) {
        setTime(method_8510() + 1);
        for (class_1297 entity : List.copyOf(entities)) {
            if (!entity.method_31481()) {
                entity.method_5773();
            }
        }
        entities.removeIf(class_1297::method_31481);
    }
}
