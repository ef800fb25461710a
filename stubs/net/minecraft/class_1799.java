// Stand-in for the host (Minecraft 1.20), not its code: an item stack and its NBT; an empty hand holds a stack of no item.
package net.minecraft;

public final class class_1799 {
    private final class_1792 item;
    private class_2487 nbt;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public class_1792 method_7909() {
        return item;
    }

    public class_2487 method_7948() {
        if (nbt == null) nbt = new class_2487();
        return nbt;
    }

    @Override
    public String toString() {
        if (item == null) return "empty";
        return class_7923.field_41178.idOf(item) + (nbt == null ? "" : " " + nbt);
    }
}
