// Stand-in for the host (Minecraft 1.20), not its code: the kinds of input.
package net.minecraft;

public final class class_3675 {
    public enum class_307 {
        field_1668
    }
}
