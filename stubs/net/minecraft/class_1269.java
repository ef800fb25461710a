// Stand-in for the host (Minecraft 1.20), not its code: the result of an action.
package net.minecraft;

public enum class_1269 {
    field_5811("pass"), field_5812("success");

    private final String label;

    class_1269(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
