// Stand-in for the host (Minecraft 1.20), not its code: a tooltip context; the stand-in has only the plain one.
package net.minecraft;

public final class class_1836 {
}
