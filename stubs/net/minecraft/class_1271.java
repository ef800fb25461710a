// Stand-in for the host (Minecraft 1.20), not its code: a result that carries a value.
package net.minecraft;

public final class class_1271<T> {
    public final class_1269 result;
    public final T value;

    private class_1271(class_1269 result, T value) {
        this.result = result;
        this.value = value;
    }

    /** A hand swings on the client only; the stand-in has no arm to swing. */
    public static <T> class_1271<T> method_29237(T value, boolean swingHand) {
        return new class_1271<>(class_1269.field_5812, value);
    }

    public static <T> class_1271<T> method_22430(T value) {
        return new class_1271<>(class_1269.field_5811, value);
    }
}
