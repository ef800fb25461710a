// Stand-in for the host (Fabric API), not its code: the key bindings a mod adds.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private static final List<class_304> BINDINGS = new ArrayList<>();

    public static class_304 registerKeyBinding(class_304 binding) {
        BINDINGS.add(binding);
        return binding;
    }

    /** The host presses these. */
    public static List<class_304> bindings() {
        return Collections.unmodifiableList(BINDINGS);
    }
}
