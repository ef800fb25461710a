/*
 * Finds each PurpleSphereEntity of variant 0 or 2 within a million blocks of the origin on every
 * axis in the given world, and calls method_31472 on each.
 */
package sparks_of_black_hl6l7m3b;

import net.minecraft.class_238;
import net.minecraft.class_3218;

import sparks_of_black_hl6l7m3b.entity.PurpleSphereEntity;

public class PurpleUtils {
    public static void breakHollowPurples(class_3218 sw) {
        class_238 huge = new class_238(-1e6,-1e6,-1e6, 1e6,1e6,1e6);
        for (PurpleSphereEntity e : sw.method_8390(PurpleSphereEntity.class, huge, ent -> ent.getVariant()==0 || ent.getVariant()==2)) {
            e.method_31472();
        }
    }
}
