// Stand-in for the host (Fabric API), not its code: the end of each tick of a server world.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3218;

public final class ServerTickEvents {
    public static final Event<EndWorldTick> END_WORLD_TICK = new Event<>();

    public interface EndWorldTick {
        void onEndTick(class_3218 world);
    }
}
