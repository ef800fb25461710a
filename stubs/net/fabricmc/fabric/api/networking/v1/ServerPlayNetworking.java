// Stand-in for the host (Fabric API), not its code: the server's packet receivers, one for each id.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.GameServer;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    /** The stand-in has no connection objects: handler and responseSender are always null. */
    public interface PlayChannelHandler {
        void receive(GameServer server, class_3222 player, Object handler, class_2540 buf, Object responseSender);
    }

    public static boolean registerGlobalReceiver(class_2960 id, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    /** A packet from the player's client arrives: it goes to the receiver of its id, if there is one, then its buffer is freed. */
    public static void receive(class_2960 id, GameServer server, class_3222 player, class_2540 buf) {
        PlayChannelHandler handler = RECEIVERS.get(id);
        try {
            if (handler != null) handler.receive(server, player, null, buf, null);
        } finally {
            buf.release();
        }
    }
}
