// Stand-in for Minecraft's DefaultedRegistry (class_7922): a map from id to entry.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_7922<T> implements class_2378<T> {
    private final Map<class_2960, T> entries = new HashMap<>();

    @Override
    public T get(class_2960 id) {
        return entries.get(id);
    }

    @Override
    public void add(class_2960 id, T value) {
        entries.put(id, value);
    }
}
