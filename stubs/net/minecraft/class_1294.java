// Stand-in for the host (Minecraft 1.20), not its code: the status effects the mod names.
package net.minecraft;

public final class class_1294 {
    public static final class_1294 field_5910 = new class_1294("strength");
    public static final class_1294 field_5909 = new class_1294("slowness");
    public static final class_1294 field_5901 = new class_1294("effect_5901");
    public static final class_1294 field_5911 = new class_1294("effect_5911");
    public static final class_1294 field_5924 = new class_1294("regeneration");

    private final String name;

    private class_1294(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
