// Stand-in for the host (Minecraft 1.20), not its code: the blocks the mod names, and air and stone for the host.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 AIR = new class_2248("air", 0.0f, false);
    public static final class_2248 STONE = new class_2248("stone", 1.5f, true);
    public static final class_2248 field_9987 = new class_2248("bedrock", -1.0f, true);
    public static final class_2248 field_10499 = new class_2248("block_10499", -1.0f, true);
    public static final class_2248 field_10398 = new class_2248("block_10398", -1.0f, true);
    public static final class_2248 field_10036 = new class_2248("fire", 0.0f, false);
}
