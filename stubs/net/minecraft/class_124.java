// Stand-in for the host (Minecraft 1.20), not its code: the text colours.
package net.minecraft;

public enum class_124 {
    field_1060, field_1061, field_1062, field_1064, field_1065, field_1075, field_1078, field_1079, field_1080
}
