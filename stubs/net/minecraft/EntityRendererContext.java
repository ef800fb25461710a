// Stand-in for the host (Minecraft 1.20), not its code: what a renderer is built with; the stand-in has nothing to draw with.
package net.minecraft;

public final class EntityRendererContext {
}
