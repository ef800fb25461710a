// Stand-in for the host (Minecraft 1.20), not its code: a server world.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3218 extends class_1937 {
    private final GameServer server;

    public class_3218(GameServer server, String dimension) {
        super(false, dimension);
        this.server = server;
    }

    public GameServer method_8503() {
        return server;
    }

    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 e : entities) {
            if (e instanceof class_3222 player) players.add(player);
        }
        return players;
    }

    /** Particles are the renderer's. */
    public int method_14199(class_2400 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Always 0 here; Minecraft returns how many players the particles were sent to.
        return 0;
    }
}
