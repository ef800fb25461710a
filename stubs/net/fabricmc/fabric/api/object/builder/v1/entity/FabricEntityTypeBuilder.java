// Stand-in for the host (Fabric API), not its code: builds an entity type.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_4048;

public final class FabricEntityTypeBuilder<T extends class_1297> {
    private final class_1299.Factory<T> factory;
    private class_4048 dimensions = class_4048.method_18385(0.25f, 0.25f);

    private FabricEntityTypeBuilder(class_1299.Factory<T> factory) {
        this.factory = factory;
    }

    /** The stand-in spawns nothing by itself, so the spawn group is not kept. */
    public static <T extends class_1297> FabricEntityTypeBuilder<T> create(class_1311 group, class_1299.Factory<T> factory) {
        return new FabricEntityTypeBuilder<>(factory);
    }

    public FabricEntityTypeBuilder<T> dimensions(class_4048 dimensions) {
        this.dimensions = dimensions;
        return this;
    }

    /** Tracking is the network's: one process has nothing to track. */
    public FabricEntityTypeBuilder<T> trackRangeBlocks(int blocks) {
        return this;
    }

    public FabricEntityTypeBuilder<T> trackedUpdateRate(int ticks) {
        return this;
    }

    public class_1299<T> build() {
        return new class_1299<>(null, factory, dimensions);
    }
}
