// Stand-in for the host (Minecraft 1.20), not its code: a damage source and its attacker.
package net.minecraft;

public record class_1282(class_1297 attacker) {
    public class_1297 method_5529() {
        return attacker;
    }
}
