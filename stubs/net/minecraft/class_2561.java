// Stand-in for the host (Minecraft 1.20), not its code: a text: a literal string with a colour.
package net.minecraft;

public final class class_2561 {
    private final String text;
    public final class_124 color;

    private class_2561(String text, class_124 color) {
        this.text = text;
        this.color = color;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text, null);
    }

    public class_2561 method_27692(class_124 color) {
        return new class_2561(text, color);
    }

    @Override
    public String toString() {
        return text;
    }
}
