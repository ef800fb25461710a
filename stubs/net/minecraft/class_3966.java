// Stand-in for the host (Minecraft 1.20), not its code: a hit on an entity.
package net.minecraft;

public record class_3966(class_1297 entity) {
    public class_1297 method_17782() {
        return entity;
    }
}
