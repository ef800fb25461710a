// Stand-in for the host (Minecraft 1.20), not its code: the sound categories.
package net.minecraft;

public enum class_3419 {
    field_15248
}
