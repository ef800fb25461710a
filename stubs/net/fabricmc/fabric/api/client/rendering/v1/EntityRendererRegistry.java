// Stand-in for the host (Fabric API), not its code: the renderer factory of each entity type.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.EntityRendererContext;
import net.minecraft.class_1299;

public final class EntityRendererRegistry {
    private static final Map<class_1299<?>, Factory> FACTORIES = new LinkedHashMap<>();

    public interface Factory {
        Object create(EntityRendererContext ctx);
    }

    public static void register(class_1299<?> type, Factory factory) {
        FACTORIES.put(type, factory);
    }

    public static Map<class_1299<?>, Factory> factories() {
        return Collections.unmodifiableMap(FACTORIES);
    }
}
