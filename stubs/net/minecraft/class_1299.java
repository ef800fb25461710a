// Stand-in for the host (Minecraft 1.20), not its code: an entity type: its name (null when a registry names it), factory and size.
package net.minecraft;

public final class class_1299<T extends class_1297> {
    public static final class_1299<class_1538> field_6112 = new class_1299<>("lightning_bolt", class_1538::new, class_4048.method_18385(0.0f, 0.0f));

    public final String name;
    private final Factory<T> factory;
    private final class_4048 dimensions;

    /**
     * The type comes raw: a constructor that takes a narrower entity type, and that has overloads,
     * must still be a factory.
     */
    public interface Factory<T extends class_1297> {
        @SuppressWarnings("rawtypes")
        T create(class_1299 type, class_1937 world);
    }

    public class_1299(String name, Factory<T> factory, class_4048 dimensions) {
        this.name = name;
        this.factory = factory;
        this.dimensions = dimensions;
    }

    public class_4048 dimensions() {
        return dimensions;
    }

    public T method_5883(class_1937 world) {
        return factory.create(this, world);
    }
}
