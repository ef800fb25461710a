// Stand-in for the host (Minecraft 1.20), not its code: a lightning bolt, seen for one tick.
package net.minecraft;

public class class_1538 extends class_1297 {
    public class_1538(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    /** Every bolt here is only seen: none burns or hurts. */
    public void method_29498(boolean cosmetic) {
    }

    @Override
    public void method_5773() {
        method_31472();
    }
}
