// Stand-in for the host (Minecraft 1.20), not its code: the keys of the registries.
package net.minecraft;

public final class class_7924 {
    public static final class_5321<class_2378<class_1299<?>>> field_41266 =
            new class_5321<>(new class_2960("minecraft", "root"), new class_2960("minecraft", "entity_type"));
}
