// Stand-in for the host (Minecraft 1.20), not its code: the particle types the mod names.
package net.minecraft;

public final class class_2398 {
    public static final class_2400 field_22246 = new class_2400();
    public static final class_2400 field_11227 = new class_2400();
    public static final class_2400 field_11214 = new class_2400();
    public static final class_2400 field_11216 = new class_2400();
    public static final class_2400 field_11221 = new class_2400();
    public static final class_2400 field_11233 = new class_2400();
    public static final class_2400 field_11236 = new class_2400();
    public static final class_2400 field_11251 = new class_2400();
}
