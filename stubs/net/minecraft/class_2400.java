// Stand-in for the host (Minecraft 1.20), not its code: a particle type; drawing it is the renderer's.
package net.minecraft;

public final class class_2400 {
}
