// Stand-in for the host (Minecraft 1.20), not its code: the renderer of a flying item; drawing is the renderer's, so it only holds its context.
package net.minecraft;

public class class_953 {
    public final EntityRendererContext context;

    public class_953(EntityRendererContext context) {
        this.context = context;
    }
}
