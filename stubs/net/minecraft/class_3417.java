// Stand-in for the host (Minecraft 1.20), not its code: the sound the mod names; playing it is the sound device's.
package net.minecraft;

public final class class_3417 {
    public static final class_3417 field_14706 = new class_3417();
}
