// Stand-in for the host (Minecraft 1.20), not its code: the renderer of a flying item; drawing is the renderer's, so it is only built.
package net.minecraft;

public class class_953 {
    public class_953(EntityRendererContext context) {
    }
}
