// Stand-in for the host (Minecraft 1.20), not its code: a world: its entities, its blocks (air where none was set) and its key.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * A world held as a list of entities and a map from position to block. Positions missing from the
 * map read as air, and every block has its single default state.
 */
public abstract class class_1937 {
    final List<class_1297> entities = new ArrayList<>();
    private final Map<class_2338, class_2248> blocks = new HashMap<>();
    private final class_5321<class_1937> key;
    private final DamageSources damageSources = new DamageSources();
    public final boolean field_9236;
    public final WorldRandom field_9229 = new WorldRandom();

    protected class_1937(boolean isClient, String dimension) {
        this.field_9236 = isClient;
        this.key = new class_5321<>(new class_2960("minecraft", "dimension"), new class_2960("minecraft", dimension));
    }

    public static final class WorldRandom extends Random {
        public boolean method_43056() {
            return nextBoolean();
        }
    }

    public boolean method_8608() {
        return field_9236;
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    public DamageSources method_48963() {
        return damageSources;
    }

    public List<class_1297> entities() {
        return List.copyOf(entities);
    }

    public Map<class_2338, class_2248> blocks() {
        return Collections.unmodifiableMap(blocks);
    }

    /** The live entities of that class whose box meets the box and that pass the filter. */
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : entities) {
            if (type.isInstance(e) && e.method_5805() && e.method_5829().intersects(box) && filter.test(type.cast(e))) {
                found.add(type.cast(e));
            }
        }
        return found;
    }

    public boolean method_8649(class_1297 entity) {
        return entities.add(entity);
    }

    public class_1657 method_18470(UUID id) {
        for (class_1297 e : entities) {
            if (e instanceof class_1657 player && player.method_5667().equals(id)) return player;
        }
        return null;
    }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.AIR).method_9564();
    }

    /** Breaks the block to air; a dropped block lies there as an item. */
    public boolean method_22352(class_2338 pos, boolean drop) {
        // Bedrock and other blocks with negative hardness break too, as in Minecraft's own call.
        // The drop is one item entity at the block centre, holding no stack, where Minecraft drops
        // the block's loot.
        if (blocks.remove(pos) == null) return false;
        if (drop) {
            class_1542 item = class_1542.TYPE.method_5883(this);
            class_243 centre = pos.method_46558();
            item.method_5814(centre.field_1352, centre.field_1351, centre.field_1350);
            method_8649(item);
        }
        return true;
    }

    public boolean method_22347(class_2338 pos) {
        return !blocks.containsKey(pos);
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        if (state.method_26204() == class_2246.AIR) blocks.remove(pos);
        else blocks.put(pos, state.method_26204());
        return true;
    }

    /** Sounds are the sound device's. */
    public void method_8396(class_1657 player, class_2338 pos, class_3417 sound, class_3419 category, float volume, float pitch) {
    }
}
