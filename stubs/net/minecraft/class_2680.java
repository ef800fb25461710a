// Stand-in for the host (Minecraft 1.20), not its code: a block state; each block here has one.
package net.minecraft;

public record class_2680(class_2248 block) {
    public class_2248 method_26204() {
        return block;
    }
}
