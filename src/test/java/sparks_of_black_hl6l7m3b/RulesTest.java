/*
 * Checks the rules behind the abilities case by case: locking needs a chosen power and consumes
 * its hit, each key and its sneak variant cool down apart, the look target is the nearest in cone
 * and range, and each power's slashes, blasts, domains and spheres have set damage, reach and
 * block breaking. Many tests call Play.other, which joins a new player, switches commands to it
 * and locks a power, so host.player then means that player and one test can try several powers
 * with fresh cooldowns.
 */
package sparks_of_black_hl6l7m3b;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_2246;
import net.minecraft.class_243;

import sparks_of_black_hl6l7m3b.item.SparksOfBlackItem;

/** The rules and branches the jobs rest on, related cases together. */
class RulesTest extends Play {
    @Test
    void lockNeedsAChosenPowerTakesAnEntityHitAndEndsTheCycle() {
        class_1309 mob = mob(0, 3, 20);
        // With no power chosen, the sneaking block attack neither locks nor sends a message.
        run("give " + ITEM, "sneak on", "attack 0 63 0");
        assertFalse(SparksOfBlackItem.hasPowerChosen(host.player.mainHand));
        assertTrue(host.player.messages.isEmpty());
        // The locking hit does no damage, the mob stays at 20; once locked, sneaking use no longer
        // cycles and the next hit does ordinary damage, 20 to 19.
        run("use", "hit " + mob.method_5628());
        assertEquals("Power locked: Disgraced One", said());
        assertEquals(20, mob.health);
        run("use", "hit " + mob.method_5628());
        assertEquals("disgraced_one", SparksOfBlackItem.getPowerType(host.player.mainHand));
        assertEquals(19, mob.health);
    }

    @Test
    void eachKeyCoolsDownApartAndCountsDownEachTick() {
        lock("honored_one");
        mob(0, 6, 100);
        // Honored R costs 100 ticks, shown as 5.0s; T and sneaking R keep their own cooldowns and
        // still fire. After 10 ticks R shows 90 ticks as 4.5s, and 90 more bring it to zero.
        run("key R", "key R");
        assertEquals("Cooldown: 5.0s", said());
        run("key T");
        assertEquals("Cursed Technique Reversal: Red", said());
        run("sneak on", "key R", "sneak off");
        assertEquals("Cursed Technique Lapse - Maximum Sparks Of Black Output: Blue", said());
        run("tick 10", "key R");
        assertEquals("Cooldown: 4.5s", said());
        run("tick 90", "key R");
        assertFalse(said().startsWith("Cooldown"));
    }

    @Test
    void theLookTargetIsTheNearestInTheConeAndRangeAndAMissStillCosts() {
        lock("honored_one");
        // A mob 3 aside and 6 ahead sits about 27 degrees off the line of sight and is not picked,
        // yet the miss still starts the 5.0s cooldown.
        class_1309 aside = mob(3, 6, 20);
        run("key R");
        assertEquals("No target in sight for Blue ability", said());
        run("key R");
        assertEquals("Cooldown: 5.0s", said());
        assertEquals(20, aside.health);
        other("Alex", "honored_one", 0, 100);
        // Of two mobs straight ahead at 4 and 8, only the nearer is hit.
        class_1309 near = mob(0, 104, 20);
        class_1309 behind = mob(0, 108, 20);
        run("key R");
        assertEquals(15, near.health);
        assertEquals(20, behind.health);
        other("Bob", "honored_one", 0, 200);
        // A mob 17 ahead is past Blue's range, though 6 was within it.
        mob(0, 217, 20);
        run("key R");
        assertEquals("No target in sight for Blue ability", said());
    }

    @Test
    void slashesHitEachEntityOnceWithinTheirReachAndLeaveBedrock() {
        lock("disgraced_one");
        // Dismantle hits the mobs at 5 and 20 for 20 each, not the one at 40, and cuts the stone
        // at z 10 but not the bedrock above it.
        class_1309 near = mob(0, 5, 100);
        class_1309 mid = mob(0, 20, 100);
        class_1309 beyond = mob(0, 40, 100);
        run("block 0 65 10 stone", "block 0 66 10 bedrock", "key R");
        assertEquals("Dismantle", said());
        assertEquals(80, near.health);
        assertEquals(80, mid.health);
        assertEquals(100, beyond.health);
        assertEquals(class_2246.AIR, block(0, 65, 10));
        assertEquals(class_2246.field_9987, block(0, 66, 10));
        // The sneaking slash reaches 300 ahead and deals 150.
        class_1309 far = mob(0, 300, 200);
        run("sneak on", "key R");
        assertEquals("World Cutting Slash", said());
        assertEquals(50, far.health);
        other("Alex", "sparks_black", 0, 1000);
        // The sparks_black R reaches 15 ahead for 12 but not 25.
        class_1309 inReach = mob(0, 1015, 100);
        class_1309 outOfReach = mob(0, 1025, 100);
        run("key R");
        assertEquals(88, inReach.health);
        assertEquals(100, outOfReach.health);
    }

    @Test
    void redOfEachPower() {
        lock("honored_one");
        // Sneaking honored T hits the mob 5 ahead for 15, not the one at 9, spares the caster and
        // breaks the stone at z 4 but not the bedrock over it.
        class_1309 inBlast = mob(0, 5, 100);
        class_1309 pastBlast = mob(0, 9, 100);
        run("block 0 64 4 stone", "block 0 65 4 bedrock", "sneak on", "key T");
        assertEquals(85, inBlast.health);
        assertEquals(100, pastBlast.health);
        assertEquals(20, host.player.health);
        assertEquals(class_2246.AIR, block(0, 64, 4));
        assertEquals(class_2246.field_9987, block(0, 65, 4));
        other("Alex", "disgraced_one", 0, 100);
        class_1309 target = mob(0, 102, 100);
        // Cleave deals 50 to the mob 2 ahead and 25 to one 2.5 to the side at the caster's own z.
        class_1309 beside = mob(2.5, 100, 100);
        run("key T");
        assertEquals("Cleave", said());
        assertEquals(50, target.health);
        assertEquals(75, beside.health);
        other("Bob", "sparks_black", 0, 200);
        class_1309 soul = mob(0, 204, 100);
        // The sneaking and the plain T together take 30 from the mob 4 ahead.
        run("sneak on", "key T");
        assertEquals("Soul-Rending Cleave", said());
        run("sneak off", "key T");
        assertEquals(70, soul.health);
    }

    @Test
    void blackFlashStrikesFiftyWithLightningOnceOrFourTimes() {
        lock("sparks_black");
        // Plain Y strikes 50 once; sneaking Y strikes four times, 300 to 100, and leaves 5
        // class_1538 entities, one per strike. The last player has no mob ahead and gets the miss
        // message.
        class_1309 once = mob(0, 3, 100);
        run("key Y");
        assertEquals("Black Flash!", said());
        assertEquals(50, once.health);
        other("Alex", "sparks_black", 0, 100);
        class_1309 four = mob(0, 103, 300);
        run("sneak on", "key Y");
        assertEquals(100, four.health);
        assertEquals(5, host.world.entities().stream().filter(e -> e instanceof class_1538).count());
        other("Bob", "sparks_black", 0, 200);
        run("key Y");
        assertEquals("No target for Black Flash", said());
    }

    @Test
    void theBarrierEndsAfterTwoHundredTicks() {
        lock("honored_one");
        // After 200 ticks the barrier no longer moves a mob at x 1.
        run("key H", "tick 200");
        class_1309 mob = mob(1, 0, 20);
        run("tick 1");
        assertEquals(1.0, mob.method_23317(), 1e-9);
    }

    @Test
    void theShrineSlashesOnEntryHoldsItsEdgeAndSparesTheGuarded() {
        lock("disgraced_one");
        other("Alex", "sparks_black", 10, 0);
        // The second player casts first from x 10, inside the later shrine, and is unhurt by it
        // until a sneaking B drops the guard; the next tick takes 10.
        run("key B", "as Steve", "key B");
        assertEquals("Domain Expansion: Malevolent Shrine", said());
        // A mob entering at x 20 takes 10 once. The mob at 49.9 ends the tick at 49.75 with x
        // velocity -0.6, inward. Moved to (40, 64, 40), about 56.6 from the origin, it takes no
        // more damage and its velocity points along the diagonal back toward the origin, x part
        // -sqrt(0.5).
        class_1309 inside = mob(20, 0, 100);
        class_1309 edge = mob(49.9, 0, 100);
        run("tick 1");
        assertEquals(90, inside.health);
        assertEquals(49.75, edge.method_23317(), 1e-9);
        assertEquals(-0.6, edge.method_18798().field_1352, 1e-9);
        inside.method_5814(40, 64, 40);
        run("tick 1");
        assertEquals(90, inside.health);
        assertEquals(-Math.sqrt(0.5), inside.method_18798().field_1352, 1e-3);
        assertEquals(20, host.player.health);
        run("as Alex");
        assertEquals(20, host.player.health);
        run("sneak on", "key B", "tick 1");
        assertEquals("Domain Guard dispelled", said());
        assertEquals(10, host.player.health);
    }

    @Test
    void aShrineCastNearAnOpposingDomainClashesWithIt() {
        lock("disgraced_one");
        // An honored domain of radius 50 centred 10 away overlaps the new shrine; either clash
        // message is accepted.
        SparksOfBlack.addDomain(host.world, UUID.randomUUID(), new class_243(10, 64, 0), 50, 400, "honored", false);
        run("key B");
        assertTrue(List.of("Your domain shattered!", "Domain Expansion: Malevolent Shrine (Strengthened)").contains(said()), said());
    }

    @Test
    void theWebHurtsOnceASecondUntilItEnds() {
        lock("disgraced_one");
        class_1309 mob = mob(3, 0, 200);
        // The web deals 30 in the first 20 ticks, at least 120 by tick 100, then nothing in the
        // next 40; the caster stays at 20.
        run("sneak on", "key T", "tick 20");
        assertEquals("Spider Web", said());
        assertEquals(170, mob.health);
        run("tick 80");
        float afterFiveSeconds = mob.health;
        assertTrue(afterFiveSeconds <= 80);
        run("tick 40");
        assertEquals(afterFiveSeconds, mob.health);
        assertEquals(20, host.player.health);
    }

    @Test
    void honoredSpheresPullThenVanishBreakWhenStruckAndDetonate() {
        lock("honored_one");
        class_1309 pulled = mob(3, 8, 20);
        // The sneaking Blue sphere survives a hit, is variant 1 after 10 ticks, has pulled the mob
        // below x 3 while leaving the caster still, and is gone 51 ticks later.
        run("sneak on", "key R");
        run("hit " + spheres().get(0).method_5628(), "tick 10");
        assertEquals(1, spheres().get(0).getVariant());
        assertTrue(pulled.method_23317() < 3);
        assertEquals(0, host.player.method_18798().method_1033());
        run("tick 51");
        assertTrue(spheres().isEmpty());
        run("sneak off", "key Y");
        // The plain Hollow Purple sphere is removed by a single hit.
        run("hit " + spheres().get(0).method_5628());
        assertTrue(spheres().isEmpty());
        class_1309 target = mob(0, 10, 200);
        // The sneaking one stays variant 2 and harmless for 99 ticks, then on the 100th detonates:
        // 150 to the mob 10 ahead, method_5805 false for the caster, the stone four below broken
        // and the bedrock under it kept.
        run("block 0 60 0 stone", "block 0 59 0 bedrock", "sneak on", "key Y", "tick 99");
        assertEquals(2, spheres().get(0).getVariant());
        assertEquals(200, target.health);
        run("tick 1");
        assertTrue(spheres().isEmpty());
        assertEquals(50, target.health);
        assertFalse(host.player.method_5805());
        assertEquals(class_2246.AIR, block(0, 60, 0));
        assertEquals(class_2246.field_9987, block(0, 59, 0));
    }

    @Test
    void disgracedSpheresBurnExplodeOnImpactAndBreakHollowPurples() {
        lock("honored_one");
        // The two honored spheres fired first are gone once the disgraced one fires, leaving only
        // that variant 3 sphere.
        run("key Y", "sneak on", "key Y", "sneak off");
        other("Alex", "disgraced_one", 10, 0);
        class_1309 byWall = mob(12, 9, 100);
        run("fill 9 64 10 11 66 10 stone", "key Y");
        assertEquals(3, spheres().get(0).getVariant());
        assertEquals(1, spheres().size());
        other("Bob", "disgraced_one", 30, 0);
        class_1309 inPath = mob(30, 9, 100);
        // After 10 ticks no sphere is left: the one that struck the wall at z 10 dealt 40 to the
        // mob beside it and set it burning, the sneaking one dealt 60 to the mob in its path, and
        // the block at y 65 two ahead of each caster became field_10036.
        run("sneak on", "key Y", "tick 10");
        assertTrue(spheres().isEmpty());
        assertEquals(60, byWall.health);
        assertTrue(byWall.fireTicks > 0);
        assertEquals(40, inPath.health);
        assertEquals(class_2246.field_10036, block(10, 65, 2));
        assertEquals(class_2246.field_10036, block(30, 65, 2));
    }

    @Test
    void strengthComesOnlyWithALockedSparksItem() {
        // A selected but unlocked sparks_black gives no field_5910, nor does a locked honored_one;
        // only locking the first player's sparks item brings amplifier 2.
        run("give " + ITEM, "sneak on", "use", "use", "use", "tick 1");
        assertNull(host.player.effects.get(class_1294.field_5910));
        other("Alex", "honored_one", 0, 10);
        run("tick 1");
        assertNull(host.player.effects.get(class_1294.field_5910));
        run("as Steve", "attack 0 63 0", "tick 1");
        assertEquals(2, host.player.effects.get(class_1294.field_5910).amplifier);
    }

    @Test
    void healStrengthDependsOnThePower() {
        lock("disgraced_one");
        // disgraced_one regenerates itself at amplifier 5 for 120 ticks, sparks_black at 2 for
        // 100.
        run("key G");
        assertEquals(5, host.player.effects.get(class_1294.field_5924).amplifier);
        assertEquals(120, host.player.effects.get(class_1294.field_5924).duration);
        other("Alex", "sparks_black", 0, 10);
        run("key G");
        assertEquals(2, host.player.effects.get(class_1294.field_5924).amplifier);
        assertEquals(100, host.player.effects.get(class_1294.field_5924).duration);
    }
}
