// Stand-in for the host (Minecraft 1.20), not its code: the client, whose player is field_1724 (null when there is none).
package net.minecraft;

public final class GameClient {
    /** The one client of this process. */
    public static GameClient instance;

    public final GameServer server;
    public class_3222 field_1724;

    public GameClient(GameServer server) {
        this.server = server;
        instance = this;
    }
}
