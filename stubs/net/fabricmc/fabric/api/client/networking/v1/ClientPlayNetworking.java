// Stand-in for the host (Fabric API), not its code: the client's packet sender.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.GameClient;
import net.minecraft.class_2540;
import net.minecraft.class_2960;

public final class ClientPlayNetworking {
    /** Client and server share this process, so the packet reaches the server at once, from the client's player. */
    public static void send(class_2960 id, class_2540 buf) {
        GameClient client = GameClient.instance;
        ServerPlayNetworking.receive(id, client.server, client.field_1724, buf);
    }
}
