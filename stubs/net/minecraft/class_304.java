// Stand-in for the host (Minecraft 1.20), not its code: a key binding that counts its presses.
package net.minecraft;

public class class_304 {
    public final String translationKey;
    public final int code;
    private int presses;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.code = code;
    }

    public void press() {
        presses++;
    }

    /** True once for each press not yet taken. */
    public boolean method_1436() {
        if (presses == 0) return false;
        presses--;
        return true;
    }
}
