/*
 * Drives the mod through a Host by text commands: each test gives, chooses and locks a power with
 * sneak, use and a sneaking attack, presses bound keys, advances ticks, then checks mob health and
 * velocity, status effects, blocks and the player's latest chat line. JUnit makes a new instance,
 * and so a new Host, for each test, while event listeners and key bindings sit in static lists
 * filled by the single load of the run. Play.mob places mobs at (x, 64, z), so a mob at x 0 lies
 * on the player's line of sight along +z.
 */
package sparks_of_black_hl6l7m3b;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.EntityRendererContext;
import net.minecraft.class_1309;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1294;
import net.minecraft.class_2246;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_7923;
import net.minecraft.class_953;

import sparks_of_black_hl6l7m3b.item.SparksOfBlackItem;

/** One test for each job in jobs.md, in its order. */
class JobsTest extends Play {
    /**
     * Registry namespace; Play.ITEM uses the same prefix, so the two must change together.
     */
    private static final String ID = "sparks-of-black-hl6l7m3b";

    @Test
    void loadRegistersTheItemItsTabTheSphereAndTheHandlers() {
        class_1792 item = class_7923.field_41178.entries().get(new class_2960(ID, "sparks_of_black_hl6l7m3b"));
        assertInstanceOf(SparksOfBlackItem.class, item);
        assertEquals(1, item.maxCount);
        assertTrue(item.method_7886(new class_1799(item)));
        class_1761 tab = class_7923.field_44687.entries().get(new class_2960(ID, "cursed_energy"));
        assertEquals("Sparks Of Black", tab.name.toString());
        assertEquals(List.of(item), tab.entries());
        assertEquals(SparksOfBlack.PURPLE_SPHERE_ENTITY_TYPE, class_7923.field_41177.entries().get(new class_2960(ID, "purple_sphere")));
        // The listener lists are static and filled once per run, so any second registration makes
        // these counts of one fail.
        assertEquals(1, ServerTickEvents.END_WORLD_TICK.listeners().size());
        assertEquals(1, AttackBlockCallback.EVENT.listeners().size());
        assertEquals(1, AttackEntityCallback.EVENT.listeners().size());
    }

    @Test
    void clientBindsSixKeysAndAPressReachesTheItemInEitherHand() {
        // KeyBindingHelper keeps a list, so this order is the order in which the client registers
        // its keys.
        assertEquals(List.of(82, 84, 89, 72, 71, 66), KeyBindingHelper.bindings().stream().map((class_304 k) -> k.code).toList());
        Object renderer = EntityRendererRegistry.factories().get(SparksOfBlack.PURPLE_SPHERE_ENTITY_TYPE).create(new EntityRendererContext());
        assertInstanceOf(class_953.class, renderer);
        // After the lock, swap puts the item in the other hand; G still finds it, healing the
        // player without sneak and, with sneak, looking for a target where no mob was spawned.
        lock("honored_one");
        run("swap", "key G");
        assertEquals("You regenerate", said());
        run("sneak on", "key G");
        assertEquals("No target to heal in sight", said());
    }

    @Test
    void sneakUseCyclesThePowersAndPlainUsePasses() {
        run("give " + ITEM, "sneak on");
        // From no power, each sneaking use steps once through Play.POWERS and the fourth wraps
        // back to the first.
        for (String power : List.of("disgraced_one", "honored_one", "sparks_black", "disgraced_one")) {
            run("use");
            assertEquals(power, SparksOfBlackItem.getPowerType(host.player.mainHand));
        }
        assertEquals("Selected (not locked): Disgraced One", said());
        run("sneak off", "use");
        assertEquals("disgraced_one", SparksOfBlackItem.getPowerType(host.player.mainHand));
    }

    @Test
    void sneakAttackLocksTheChosenPowerAndOnlyThenDoAbilitiesAct() {
        class_1309 mob = mob(0, 6, 20);
        // Two sneaking uses only select honored_one, so R with a mob six ahead does no damage
        // until the sneaking attack on the block under the feet, (0, 63, 0), locks it; then the
        // same key takes 5.
        run("give " + ITEM, "sneak on", "use", "use", "sneak off", "key R");
        assertEquals(20, mob.health);
        run("sneak on", "attack 0 63 0");
        assertEquals("Power locked: Honored One", said());
        assertTrue(SparksOfBlackItem.hasPowerChosen(host.player.mainHand));
        run("sneak off", "key R");
        assertEquals(15, mob.health);
    }

    @Test
    void tooltipShowsTheAbilityLinesOnceLocked() {
        // Three uses select sparks_black: unlocked, the tooltip has two lines; locking grows it to
        // ten, with the power line second.
        run("give " + ITEM, "sneak on", "use", "use", "use");
        assertEquals(List.of("Blue flames with black outline", "glint: true"), host.tooltip());
        run("attack 0 63 0");
        List<String> lines = host.tooltip();
        assertEquals("Power: Chosen by the Sparks of Black", lines.get(1));
        assertEquals(10, lines.size());
    }

    @Test
    void blueOfTheHonoredOnePullsTheTargetAndHurtsItBy5() {
        lock("honored_one");
        class_1309 mob = mob(0, 6, 20);
        run("key R");
        assertEquals("Cursed Technique Lapse: Blue", said());
        assertEquals(15, mob.health);
        // A z velocity of -0.5 points from the mob at z 6 back toward the player at z 0, a pull;
        // Red's +1.2 below points away.
        assertEquals(-0.5, mob.method_18798().field_1350, 1e-9);
    }

    @Test
    void redOfTheHonoredOnePushesTheTargetAndHurtsItBy20() {
        lock("honored_one");
        class_1309 mob = mob(0, 6, 100);
        run("key T");
        assertEquals(80, mob.health);
        assertEquals(1.2, mob.method_18798().field_1350, 1e-9);
    }

    @Test
    void hollowPurplePiercesForFiftyAndBreaksBlocks() {
        lock("honored_one");
        class_1309 first = mob(0, 6, 100);
        class_1309 second = mob(0, 9, 100);
        // The wall spans x -1 to 1, y 64 to 66 at z 14, beyond both mobs; each takes 50, so the
        // shot passes through the first, and ten ticks suffice to turn the wall's centre to air.
        run("fill -1 64 14 1 66 14 stone", "key Y", "tick 10");
        assertEquals(0, spheres().get(0).getVariant());
        assertEquals(50, first.health);
        assertEquals(50, second.health);
        assertEquals(class_2246.AIR, block(0, 65, 14));
    }

    @Test
    void barrierRepelsForTenSecondsAndSneakDispels() {
        lock("honored_one");
        class_1309 mob = mob(1, 0, 20);
        // The mob starts one block aside at x 1 and one tick moves it to 3.6; after a sneaking H
        // dispels the barrier, a fresh mob there stays at 1.0.
        run("key H", "tick 1");
        assertEquals(3.6, mob.method_23317(), 1e-9);
        run("sneak on", "key H");
        class_1309 next = mob(1, 0, 20);
        run("tick 1");
        assertEquals(1.0, next.method_23317(), 1e-9);
        assertEquals("Barrier dispelled", said());
    }

    @Test
    void healRegeneratesSelfOrTheLookedAtTarget() {
        lock("honored_one");
        class_1309 mob = mob(0, 6, 20);
        // Plain G regenerates the caster at amplifier 4; sneaking G gives the mob six ahead 200
        // ticks of it.
        run("key G", "sneak on", "key G");
        assertEquals(4, host.player.effects.get(class_1294.field_5924).amplifier);
        assertEquals(200, mob.effects.get(class_1294.field_5924).duration);
        assertEquals("Healed target", said());
    }

    @Test
    void infiniteVoidSlowsAllOthersWithinFifty() {
        lock("honored_one");
        class_1309 near = mob(30, 0, 20);
        class_1309 far = mob(60, 0, 20);
        // The mob 30 away gets amplifier 100, the one 60 away nothing, and the caster at the
        // centre is left out.
        run("key B");
        assertEquals(100, near.effects.get(class_1294.field_5909).amplifier);
        assertTrue(far.effects.isEmpty());
        assertTrue(host.player.effects.isEmpty());
    }

    @Test
    void aCooldownBlocksTheSameKeyWithAMessage() {
        lock("sparks_black");
        // No tick passes between presses, so the whole 200-tick cooldown shows as 10.0s at 20
        // ticks a second.
        run("key R", "key R");
        assertEquals("Cooldown: 10.0s", said());
    }

    @Test
    void aLockedSparksItemGivesStrengthThree() {
        lock("sparks_black");
        // One world tick lets the tick handler give a locked sparks_black holder amplifier 2,
        // level three.
        run("tick 1");
        assertEquals(2, host.player.effects.get(class_1294.field_5910).amplifier);
    }
}
