// Stand-in for the host (Minecraft 1.20), not its code: a vector.
package net.minecraft;

/**
 * An immutable three-part vector; each of its operations returns a new vector.
 */
public final class class_243 {
    public static final class_243 field_1353 = new class_243(0, 0, 0);

    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    public class_243 method_1019(class_243 o) {
        return new class_243(field_1352 + o.field_1352, field_1351 + o.field_1351, field_1350 + o.field_1350);
    }

    public class_243 method_1020(class_243 o) {
        return new class_243(field_1352 - o.field_1352, field_1351 - o.field_1351, field_1350 - o.field_1350);
    }

    public class_243 method_1021(double factor) {
        return new class_243(field_1352 * factor, field_1351 * factor, field_1350 * factor);
    }

    /** The zero vector stays zero. */
    public class_243 method_1029() {
        double length = method_1033();
        return length < 1.0E-4 ? field_1353 : method_1021(1.0 / length);
    }

    public double method_1033() {
        return Math.sqrt(method_1027());
    }

    public double method_1027() {
        return method_1026(this);
    }

    public double method_1022(class_243 o) {
        return method_1020(o).method_1033();
    }

    public double method_1026(class_243 o) {
        return field_1352 * o.field_1352 + field_1351 * o.field_1351 + field_1350 * o.field_1350;
    }

    @Override
    public String toString() {
        // Rounds to two decimals; Minecraft's vector prints each coordinate in full.
        return String.format("(%.2f, %.2f, %.2f)", field_1352, field_1351, field_1350);
    }
}
