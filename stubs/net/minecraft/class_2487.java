// Stand-in for the host (Minecraft 1.20), not its code: an NBT compound.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_2487 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean method_10577(String key) {
        return Boolean.TRUE.equals(values.get(key));
    }

    public String method_10558(String key) {
        return values.get(key) instanceof String s ? s : "";
    }

    public void method_10582(String key, String value) {
        values.put(key, value);
    }

    public void method_10556(String key, boolean value) {
        values.put(key, value);
    }

    @Override
    public String toString() {
        // Prints as a Java map, key=value, not as Minecraft's SNBT text.
        return values.toString();
    }
}
