// Stand-in for the host (Minecraft 1.20), not its code: an item on the ground, dropped by a broken block.
package net.minecraft;

public class class_1542 extends class_1297 {
    static final class_1299<class_1542> TYPE = new class_1299<>("item", class_1542::new, class_4048.method_18385(0.25f, 0.25f));

    public class_1542(class_1299<?> type, class_1937 world) {
        super(type, world);
    }
}
