// Stand-in for the host (Fabric API), not its code: an event keeps its listeners in the order they came.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }

    /** The host calls these, in order. */
    public List<T> listeners() {
        return Collections.unmodifiableList(listeners);
    }
}
