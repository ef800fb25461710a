// Stand-in for the host (Minecraft 1.20), not its code: a status effect on an entity; its duration counts down each tick.
package net.minecraft;

public final class class_1293 {
    public final class_1294 effect;
    public int duration;
    public final int amplifier;

    public class_1293(class_1294 effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    /** How it is shown is the renderer's. */
    public class_1293(class_1294 effect, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this(effect, duration, amplifier);
    }

    @Override
    public String toString() {
        return effect + " " + amplifier + " " + duration;
    }
}
