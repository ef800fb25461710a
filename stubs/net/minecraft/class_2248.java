// Stand-in for the host (Minecraft 1.20), not its code: a block: its hardness (negative: unbreakable) and whether it stops what flies.
package net.minecraft;

public final class class_2248 {
    private final float hardness;
    public final boolean collides;
    private final class_2680 state = new class_2680(this);

    class_2248(float hardness, boolean collides) {
        this.hardness = hardness;
        this.collides = collides;
    }

    public float method_36555() {
        return hardness;
    }

    public class_2680 method_9564() {
        return state;
    }
}
