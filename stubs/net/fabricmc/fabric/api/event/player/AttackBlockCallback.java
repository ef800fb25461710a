// Stand-in for the host (Fabric API), not its code: asked when a player left-clicks a block; the first result that is not pass ends the asking.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

public interface AttackBlockCallback {
    Event<AttackBlockCallback> EVENT = new Event<>();

    /** The stand-in has no block faces: direction is always null. */
    class_1269 interact(class_1657 player, class_1937 world, class_1268 hand, class_2338 pos, Object direction);
}
