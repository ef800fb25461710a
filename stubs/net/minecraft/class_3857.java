// Stand-in for the host (Minecraft 1.20), not its code: a thrown-item projectile.
package net.minecraft;

public abstract class class_3857 extends class_1297 {
    private class_1297 owner;

    protected class_3857(class_1299<? extends class_3857> type, class_1937 world) {
        super(type, world);
    }

    protected class_3857(class_1299<? extends class_3857> type, class_1309 owner, class_1937 world) {
        super(type, world);
        this.owner = owner;
    }

    protected abstract class_1792 method_16942();

    public class_1297 method_24921() {
        return owner;
    }

    protected void method_7454(class_3966 hit) {
    }

    protected void method_24920(class_3965 hit) {
    }

    /**
     * Moves by its velocity, in steps of at most half a block so that nothing is flown through.
     * After each step every living entity but the owner that its box meets is hit, then the block
     * at its position if that block stops it; a block hit ends the move.
     */
    @Override
    public void method_5773() {
        class_243 start = method_19538();
        class_243 velocity = method_18798();
        int steps = Math.max(1, (int) Math.ceil(velocity.method_1033() / 0.5));
        for (int i = 1; i <= steps && !removed; i++) {
            class_243 p = start.method_1019(velocity.method_1021((double) i / steps));
            method_5814(p.field_1352, p.field_1351, p.field_1350);
            for (class_1309 e : method_37908().method_8390(class_1309.class, method_5829(), e -> e != owner)) {
                if (!removed) method_7454(new class_3966(e));
            }
            class_2338 block = class_2338.method_49638(p);
            if (!removed && method_37908().method_8320(block).method_26204().collides) {
                method_24920(new class_3965(block));
                return;
            }
        }
    }
}
