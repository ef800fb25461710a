// Stand-in for the host (Minecraft 1.20), not its code: a living entity: health, status effects and the two hands.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1309 extends class_1297 {
    public float health = 20.0f;
    public final Map<class_1294, class_1293> effects = new LinkedHashMap<>();
    public class_1799 mainHand = new class_1799(null);
    public class_1799 offHand = new class_1799(null);

    public class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && health > 0;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (!method_5805()) return false;
        health = Math.max(0.0f, health - amount);
        return true;
    }

    /** A new effect takes the place of one of the same kind. */
    public boolean method_6092(class_1293 effect) {
        effects.put(effect.effect, effect);
        return true;
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? mainHand : offHand;
    }

    public class_1799 method_6047() {
        return mainHand;
    }

    public class_1799 method_6079() {
        return offHand;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        effects.values().removeIf(effect -> --effect.duration <= 0);
    }
}
