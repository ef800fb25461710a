// Stand-in for the host (Minecraft 1.20), not its code: a world's damage sources.
package net.minecraft;

public final class DamageSources {
    public class_1282 method_48831() {
        return new class_1282(null);
    }

    public class_1282 method_48794() {
        return new class_1282(null);
    }

    public class_1282 method_48802(class_1657 player) {
        return new class_1282(player);
    }

    public class_1282 method_48819(class_1297 source, class_1297 attacker) {
        return new class_1282(attacker);
    }
}
