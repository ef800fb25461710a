// Stand-in for the host (Minecraft 1.20), not its code: the hands.
package net.minecraft;

public enum class_1268 {
    field_5808, field_5810
}
