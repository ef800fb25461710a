/*
 * Holds one static class_2960 constant built from SparksOfBlack.MOD_ID and "ability"; the class
 * cannot be instantiated.
 */
package sparks_of_black_hl6l7m3b.network;

import net.minecraft.class_2960;

import sparks_of_black_hl6l7m3b.SparksOfBlack;

public final class AbilityPayload {
    private AbilityPayload() {}

    public static final class_2960 ID = new class_2960(SparksOfBlack.MOD_ID, "ability");
}
