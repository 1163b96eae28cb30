// Stand-in for Minecraft's World (class_1937): block states by position (unset = air), entities, time and a seeded
// random; the sounds played are recorded in order. A world made with isClient true stands in for a client world.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class class_1937 {
    public final boolean field_9236;
    public final List<class_1297> entities = new ArrayList<>();
    public final List<class_3414> sounds = new ArrayList<>();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final class_5819 random;
    private long time;

    public class_1937(boolean isClient, long seed) {
        this.field_9236 = isClient;
        this.random = class_5819.method_43049(seed);
    }

    public long method_8510() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public class_5819 method_8409() {
        return random;
    }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    /**
     * Always stores the state and returns true, with no update flags or bounds check, unlike
     * Minecraft.
     */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
        return true;
    }

    /**
     * Any non-air block blocks the box as a full cube, water and lava included, and entities are
     * ignored; Minecraft uses collision shapes and also checks entities.
     */
    public boolean method_18026(class_238 box) {
        return blocks.entrySet().stream().noneMatch(e -> !e.getValue().method_26215() && box.method_994(new class_238(e.getKey())));
    }

    public boolean method_8649(class_1297 entity) {
        return entities.add(entity);
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(e -> !e.method_31481() && e.method_5829().method_994(box) && predicate.test(e)).toList();
    }

    public List<class_1657> method_18456() {
        return entities.stream().filter(e -> e instanceof class_1657).map(e -> (class_1657) e).toList();
    }

    public void method_43128(class_1297 source, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(sound);
    }

    public void method_60511(class_1297 source, double x, double y, double z, class_6880<class_3414> sound, class_3419 category, float volume, float pitch) {
        sounds.add(sound.value());
    }

    public void method_8396(class_1297 source, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(sound);
    }
}
