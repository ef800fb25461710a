// Stand-in for the host (Minecraft 1.20), not its code: a hit on a block.
package net.minecraft;

public record class_3965(class_2338 pos) {
    public class_2338 method_17777() {
        return pos;
    }
}
