// Stand-in for Minecraft's Registry (class_2378): keeps what is registered, by id.
package net.minecraft;

public interface class_2378<T> {
    T get(class_2960 id);

    void add(class_2960 id, T value);

    static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T entry) {
        registry.add(key.method_29177(), entry);
        return entry;
    }
}
