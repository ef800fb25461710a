// Stand-in for the host (Minecraft 1.20), not its code: a registry keeps its entries by id.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class class_2378<T> {
    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        registry.entries.put(id, value);
        return value;
    }

    public Map<class_2960, T> entries() {
        return Collections.unmodifiableMap(entries);
    }

    /** The id the value was registered under, or null. */
    public class_2960 idOf(Object value) {
        for (Map.Entry<class_2960, T> e : entries.entrySet()) {
            if (e.getValue() == value) return e.getKey();
        }
        return null;
    }
}
