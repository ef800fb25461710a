// Stand-in for the host (Minecraft 1.20), not its code: an entity; each tick it moves by its velocity, which drag then slows.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private static int nextId = 1;

    private final int id = nextId++;
    private final UUID uuid = UUID.randomUUID();
    public final class_1299<?> type;
    private final class_1937 world;
    private class_243 pos = class_243.field_1353;
    private class_243 velocity = class_243.field_1353;
    private class_243 look = new class_243(0, 0, 1);
    public boolean field_6037;
    public boolean sneaking;
    public boolean removed;
    public int fireTicks;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public int method_5628() {
        return id;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_1937 method_37908() {
        return world;
    }

    public class_243 method_19538() {
        return pos;
    }

    public double method_23317() {
        return pos.field_1352;
    }

    public double method_23318() {
        return pos.field_1351;
    }

    public double method_23321() {
        return pos.field_1350;
    }

    public double method_23320() {
        // Every entity's eyes sit at 0.85 of its height, so a 1.8-high player sees from 1.53; in
        // Minecraft a standing player's eyes are at 1.62.
        return pos.field_1351 + type.dimensions().height() * 0.85;
    }

    public class_243 method_33571() {
        return new class_243(pos.field_1352, method_23320(), pos.field_1350);
    }

    public class_243 method_5720() {
        return look;
    }

    /** The eyes turn to face the point. */
    public void lookAt(class_243 point) {
        look = point.method_1020(method_33571()).method_1029();
    }

    public class_238 method_5829() {
        double half = type.dimensions().width() / 2.0;
        return new class_238(pos.field_1352 - half, pos.field_1351, pos.field_1350 - half,
                pos.field_1352 + half, pos.field_1351 + type.dimensions().height(), pos.field_1350 + half);
    }

    public class_2338 method_24515() {
        return class_2338.method_49638(pos);
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) {
        velocity = new class_243(x, y, z);
    }

    public void method_5762(double x, double y, double z) {
        velocity = velocity.method_1019(new class_243(x, y, z));
    }

    public void method_5814(double x, double y, double z) {
        pos = new class_243(x, y, z);
    }

    public boolean method_5715() {
        return sneaking;
    }

    public boolean method_5805() {
        return !removed;
    }

    /** Only living entities have health to lose. */
    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    public void method_5639(int seconds) {
        fireTicks = seconds * 20;
    }

    public void method_31472() {
        removed = true;
        world.entities.remove(this);
    }

    /** The stand-in has no gravity. */
    public void method_5875(boolean noGravity) {
    }

    /**
     * Moves by the velocity, then scales the velocity by 0.9 on every axis, with no gravity or
     * collision; in Minecraft, motion, gravity and drag differ by kind of entity.
     */
    public void method_5773() {
        pos = pos.method_1019(velocity);
        velocity = velocity.method_1021(0.9);
        if (fireTicks > 0) fireTicks--;
    }
}
