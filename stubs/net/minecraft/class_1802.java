// Stand-in for the host (Minecraft 1.20), not its code: the items the mod names.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8634 = new class_1792(new class_1792.class_1793());
}
