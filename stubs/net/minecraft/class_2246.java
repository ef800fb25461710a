// Stand-in for the host (Minecraft 1.20), not its code: the blocks the mod names, and air and stone for the host.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 AIR = new class_2248(0.0f, false);
    public static final class_2248 STONE = new class_2248(1.5f, true);
    public static final class_2248 field_9987 = new class_2248(-1.0f, true); // bedrock
    public static final class_2248 field_10499 = new class_2248(-1.0f, true);
    public static final class_2248 field_10398 = new class_2248(-1.0f, true);
    public static final class_2248 field_10036 = new class_2248(0.0f, false); // fire: nothing flies into it
}
