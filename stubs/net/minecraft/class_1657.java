// Stand-in for the host (Minecraft 1.20), not its code: a player; each message it gets is printed as [Name] text and kept.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 extends class_1309 {
    private static final class_1299<class_1657> TYPE = new class_1299<>("player", null, class_4048.method_18385(0.6f, 1.8f));

    public final String name;
    public final List<String> messages = new ArrayList<>();

    public class_1657(class_1937 world, String name) {
        super(TYPE, world);
        this.name = name;
    }

    /** An overlay message shows above the hotbar, any other in the chat: both print here. */
    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message.toString());
        System.out.println("[" + name + "] " + message);
    }
}
