package sparks_of_black_hl6l7m3b;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import standin.Host;

import sparks_of_black_hl6l7m3b.entity.PurpleSphereEntity;

/**
 * Each test plays in a new world of the stand-in host, which loads the mod once a run from
 * fabric.mod.json. Steve stands at (0, 64, 0) and looks along +z, at the eyes of a mob on that line.
 */
abstract class Play {
    static final String ITEM = "sparks-of-black-hl6l7m3b:sparks_of_black_hl6l7m3b";
    static final List<String> POWERS = List.of("disgraced_one", "honored_one", "sparks_black");

    final Host host = new Host();

    void run(String... lines) {
        for (String line : lines) host.exec(line);
    }

    /** The current player takes the item, chooses the power with sneak + use and locks it. */
    void lock(String power) {
        run("give " + ITEM, "sneak on");
        for (int i = 0; i <= POWERS.indexOf(power); i++) run("use");
        run("attack 0 63 0", "sneak off");
    }

    /** Another player joins, stands at x, 64, z and locks the power. */
    void other(String name, String power, double x, double z) {
        run("join " + name, "as " + name, "tp " + x + " 64 " + z);
        lock(power);
    }

    class_1309 mob(double x, double z, float health) {
        class_1309 mob = host.spawn(x, 64, z);
        mob.health = health;
        return mob;
    }

    String said() {
        List<String> messages = host.player.messages;
        return messages.isEmpty() ? "" : messages.get(messages.size() - 1);
    }

    List<PurpleSphereEntity> spheres() {
        return host.world.entities().stream().filter(e -> e instanceof PurpleSphereEntity).map(e -> (PurpleSphereEntity) e).toList();
    }

    class_2248 block(int x, int y, int z) {
        return host.world.method_8320(new class_2338(x, y, z)).method_26204();
    }
}
