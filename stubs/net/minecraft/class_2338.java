// Stand-in for the host (Minecraft 1.20), not its code: a block position.
package net.minecraft;

public record class_2338(int x, int y, int z) {
    public class_2338 method_10069(int dx, int dy, int dz) {
        return new class_2338(x + dx, y + dy, z + dz);
    }

    public static class_2338 method_49638(class_243 point) {
        return new class_2338((int) Math.floor(point.field_1352), (int) Math.floor(point.field_1351), (int) Math.floor(point.field_1350));
    }

    public class_243 method_46558() {
        return new class_243(x + 0.5, y + 0.5, z + 0.5);
    }
}
