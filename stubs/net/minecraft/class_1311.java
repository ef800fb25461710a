// Stand-in for the host (Minecraft 1.20), not its code: the spawn groups.
package net.minecraft;

public enum class_1311 {
    field_17715
}
