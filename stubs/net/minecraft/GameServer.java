// Stand-in for the host (Minecraft 1.20), not its code: the server, which runs its tasks on its own thread: here the one thread.
// It holds two worlds, the overworld and the nether, as a server holds several dimensions.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

public final class GameServer {
    private final class_3218 overworld = new class_3218(this, "overworld");
    private final List<class_3218> worlds = List.of(overworld, new class_3218(this, "the_nether"));
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    /** A task handed in from off the server's thread (a packet's receiver) waits for the server's turn. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** The server's turn: it runs the tasks that wait, in order. */
    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }

    /** The overworld. */
    public class_3218 method_30002() {
        return overworld;
    }

    /** Every world, the overworld first, in the order they tick. */
    public List<class_3218> worlds() {
        return worlds;
    }
}
