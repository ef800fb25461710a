// Stand-in for the host (Minecraft 1.20), not its code: the server, which runs its tasks on its own thread: here the one thread.
package net.minecraft;

public final class GameServer {
    public void execute(Runnable task) {
        task.run();
    }
}
