/*
 * Implements one item whose behaviour depends on a power name stored on the stack under PowerType
 * and a lock flag stored under PowerChosen. Sneak-using an unlocked stack cycles the name through
 * disgraced_one, honored_one and sparks_black, and finalizeChoice sets the lock. Every static
 * use*Ability method returns at once until the lock is set, or when world.field_9236 is true. Each
 * ability branch first passes through onCd, which keeps per-player, per-key tick cooldowns in
 * SparksOfBlack. It then damages entities, breaks blocks, spawns PurpleSphereEntity projectiles,
 * or registers barrier, web, guard or domain state in SparksOfBlack, using the shared helpers
 * getLookTarget and performSlash.
 */
package sparks_of_black_hl6l7m3b.item;

import java.util.HashSet;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2400;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import sparks_of_black_hl6l7m3b.PurpleUtils;
import sparks_of_black_hl6l7m3b.SparksOfBlack;
import sparks_of_black_hl6l7m3b.entity.PurpleSphereEntity;

/**
 * Holds no instance state. Per-stack state lives in the stack's NBT, and cooldown, barrier, guard
 * and zone state is handed to SparksOfBlack statics keyed by player.method_5667().
 */
public class SparksOfBlackItem extends class_1792 {
    
    /**
     * NBT keys shared by hasPowerChosen, getPowerType, setPower and finalizeChoice; renaming
     * either key leaves values already saved on existing stacks unread.
     */
    private static final String POWER_TYPE_KEY = "PowerType";
    private static final String POWER_CHOSEN_KEY = "PowerChosen";

    public SparksOfBlackItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return true;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        
        // Cycling happens only while method_5715() is true and the stack is unlocked; once
        // PowerChosen is set, every call falls through to the plain method_22430 result at the
        // end.
        if (user.method_5715() && !hasPowerChosen(stack)) {
            // NBT is written only when world.field_9236 is false, but the branch returns the same
            // method_29237 result either way, built from world.method_8608().
            if (!world.field_9236) {
                // Cycle order: empty → disgraced_one → honored_one → sparks_black → disgraced_one.
                // A stored value outside these four matches no branch, so the selection stays as
                // it is and no message is sent.
                String currentPower = getPowerType(stack);

                if (currentPower.isEmpty()) {
                    setPower(stack, "disgraced_one");
                    user.method_7353(class_2561.method_43470("Selected (not locked): Disgraced One")
                            .method_27692(class_124.field_1079), true);
                } else if ("disgraced_one".equals(currentPower)) {
                    setPower(stack, "honored_one");
                    user.method_7353(class_2561.method_43470("Selected (not locked): Honored One")
                            .method_27692(class_124.field_1065), true);
                } else if ("honored_one".equals(currentPower)) {
                    setPower(stack, "sparks_black");
                    user.method_7353(class_2561.method_43470("Selected (not locked): Chosen by the Sparks of Black")
                            .method_27692(class_124.field_1062), true);
                } else if ("sparks_black".equals(currentPower)) {
                    setPower(stack, "disgraced_one");
                    user.method_7353(class_2561.method_43470("Selected (not locked): Disgraced One")
                            .method_27692(class_124.field_1079), true);
                }
            }
            return class_1271.method_29237(stack, world.method_8608());
        }

        return class_1271.method_22430(stack);
    }

    public static boolean hasPowerChosen(class_1799 stack) {
        class_2487 nbt = stack.method_7948();
        return nbt.method_10577(POWER_CHOSEN_KEY);
    }
    
    public static String getPowerType(class_1799 stack) {
        class_2487 nbt = stack.method_7948();
        return nbt.method_10558(POWER_TYPE_KEY);
    }
    
    /**
     * Overwrites the power name but never clears the lock: if PowerChosen is already true it is
     * rewritten as true, otherwise it is left untouched, so setPower alone neither locks nor
     * unlocks a stack.
     */
    public static void setPower(class_1799 stack, String powerType) {
        class_2487 nbt = stack.method_7948();
        nbt.method_10582(POWER_TYPE_KEY, powerType);
        if (hasPowerChosen(stack)) {
            nbt.method_10556(POWER_CHOSEN_KEY, true);
        }
    }

    /**
     * Sets the lock flag; after this the sneak-use cycle in method_7836 stops changing the power
     * and the ability methods begin accepting the stack.
     */
    public static void finalizeChoice(class_1799 stack) {
        class_2487 nbt = stack.method_7948();
        nbt.method_10556(POWER_CHOSEN_KEY, true);
    }

    /**
     * Picks the nearest living entity, other than the player, that lies within maxDistance and
     * inside a narrow cone around the look direction; returns null when none qualifies.
     */
    private static class_1309 getLookTarget(class_1657 player, double maxDistance) {
        class_1937 world = player.method_37908();
        class_243 eyePos = player.method_33571();
        class_243 look = player.method_5720().method_1029();
        double bestDist = maxDistance;
        class_1309 best = null;
        // The player's box grown by maxDistance is only a coarse query; the exact distance test
        // inside the loop drops entities in the box corners that are farther than maxDistance.
        class_238 box = player.method_5829().method_1014(maxDistance);
        List<class_1309> list = world.method_8390(class_1309.class, box, e -> e.method_5805() && e != player);
        // cos 12° ≈ 0.978. The dot product of the two unit vectors below reaches this only when
        // the entity lies within about 12 degrees of the look direction.
        double cosThreshold = Math.cos(Math.toRadians(12));
        for (class_1309 e : list) {
            // Distance and direction run from the player's method_33571 point to the entity's
            // method_33571 point, so the same point is used on both ends.
            class_243 to = e.method_33571().method_1020(eyePos);
            double dist = to.method_1033();
            // Entities closer than 0.1 are skipped entirely, even when they are straight ahead.
            if (dist > maxDistance || dist < 0.1) continue;
            class_243 toNorm = to.method_1029();
            double dot = toNorm.method_1026(look);
            if (dot < cosThreshold) continue;
            // Strict less-than: inside the cone the nearest entity wins, and on a tie the first
            // one in list order is kept.
            if (dist < bestDist) { bestDist = dist; best = e; }
        }
        return best;
    }

    /**
     * Returns true, meaning blocked, while time remains, and shows that time in seconds: 30 ticks
     * give 30/20.0 = 1.5, shown as "Cooldown: 1.5s". Otherwise it starts the cooldown at once and
     * returns false, so the cooldown is spent even when the ability later finds no target.
     */
    private static boolean onCd(class_1657 player, String key, int ticks) {
        int remain = SparksOfBlack.getRemainingCooldown(player.method_5667(), key);
        if (remain > 0) {
            player.method_7353(class_2561.method_43470("Cooldown: " + String.format("%.1fs", remain/20.0)).method_27692(class_124.field_1080), true);
            return true;
        }
        SparksOfBlack.setCooldown(player.method_5667(), key, ticks);
        return false;
    }

    /**
     * Each power and sneak state uses its own cooldown key, so for example honored_R and
     * honored_SR count down independently.
     */
    public static void useBlueAbility(class_1657 player, class_1799 stack, boolean sneak) {
        if (!hasPowerChosen(stack)) return;
        
        class_1937 world = player.method_37908();
        if (world.field_9236) return;

        String powerType = getPowerType(stack);
        
        if ("honored_one".equals(powerType)) {
            // Sneak variant: spawns a variant-1 sphere moving along the unit look vector at speed
            // 1.0, with a 600-tick cooldown.
            if (sneak) {
                if (onCd(player, "honored_SR", 600)) return; // 30s
                PurpleSphereEntity sphere = new PurpleSphereEntity(world, player);
                sphere.setVariant(1);
                class_243 lookDir = player.method_5720().method_1029().method_1021(1.0);
                sphere.method_18800(lookDir.field_1352, lookDir.field_1351, lookDir.field_1350);
                world.method_8649(sphere);
                player.method_7353(class_2561.method_43470("Cursed Technique Lapse - Maximum Sparks Of Black Output: Blue")
                        .method_27692(class_124.field_1078), true);
                return;
            }

            if (onCd(player, "honored_R", 100)) return; // 5s
            // The cooldown has already been spent here, so a miss still costs the 5 s.
            class_1309 target = getLookTarget(player, 16.0);
            if (target == null) {
                player.method_7353(class_2561.method_43470("No target in sight for Blue ability").method_27692(class_124.field_1080), true);
                return;
            }
            class_243 playerPos = player.method_19538();
            class_243 entityPos = target.method_19538();
            // playerPos minus entityPos points from the target toward the caster, so the 0.5
            // impulse pulls the target in; the Red ability reverses the subtraction to push
            // instead.
            class_243 direction = playerPos.method_1020(entityPos).method_1029().method_1021(0.5);
            target.method_5762(direction.field_1352, direction.field_1351, direction.field_1350);
            target.field_6037 = true;
            class_1282 damageSource = world.method_48963().method_48831();
            target.method_5643(damageSource, 5.0f);
            player.method_7353(class_2561.method_43470("Cursed Technique Lapse: Blue").method_27692(class_124.field_1078), true);
        } else if ("disgraced_one".equals(powerType)) {
            // Runs only in a class_3218 world; in any other world nothing happens and no cooldown
            // is spent.
            if (world instanceof class_3218 sw) {
                if (sneak) {
                    if (onCd(player, "disgraced_SR", 600)) return; // 30s
                } else {
                    if (onCd(player, "disgraced_R", 100)) return; // 5s
                }
                // Called only after the cooldown check passes, unlike usePurpleAbility, which
                // calls it first.
                PurpleUtils.breakHollowPurples(sw);
                // Sneak: length 768, radius 2, giving 1537 sample points, each clearing a 5×5×5
                // cube. Normal: length 32, radius 1, giving 65 points, each clearing 3×3×3.
                double length = sneak ? 768.0 : 32.0;
                float dmg = sneak ? 150.0f : 20.0f;
                int blockRadius = sneak ? 2 : 1;
                performSlash(sw, player, length, dmg, blockRadius, false, sneak);
                player.method_7353(class_2561.method_43470(sneak ? "World Cutting Slash" : "Dismantle").method_27692(class_124.field_1079), true);
            }
        } else if ("sparks_black".equals(powerType)) {
            if (world instanceof class_3218 sw) {
                if (sneak) {
                    if (onCd(player, "sparks_SR", 400)) return; // 20s
                } else {
                    if (onCd(player, "sparks_R", 200)) return; // 10s
                }
                double length = 20.0;
                float dmg = 12.0f;
                int blockRadius = 1;
                // Both sparks_black variants slash identically (20 long, 12 damage, radius 1);
                // sneak only switches soulDamage on, which makes the hit use method_48831 instead
                // of the player-attributed source.
                performSlash(sw, player, length, dmg, blockRadius, sneak, false);
                player.method_7353(class_2561.method_43470(sneak ? "Soul-Rending Dismantle" : "Dismantle").method_27692(class_124.field_1062), true);
            }
        }
    }

    /**
     * Same lock and world guards as useBlueAbility; each branch spends its cooldown before doing
     * anything else.
     */
    public static void useRedAbility(class_1657 player, class_1799 stack, boolean sneak) {
        if (!hasPowerChosen(stack)) return;
        
        class_1937 world = player.method_37908();
        if (world.field_9236) return;

        String powerType = getPowerType(stack);
        
        if ("honored_one".equals(powerType)) {
            if (sneak) {
                if (onCd(player, "honored_ST", 600)) return; // 30s
                // Without a class_3218 world the cooldown is spent and the message below is still
                // sent, but nothing is hit or broken.
                if (world instanceof class_3218 sw) {
                    // The blast center is 4 blocks ahead along the look vector, measured from
                    // method_19538 rather than from the eye point.
                    class_243 center = player.method_19538().method_1019(player.method_5720().method_1029().method_1021(4.0));
                    // The ±3 cube is narrowed by the dist ≤ 4.0 test below: an entity at
                    // cube-corner offset (3,3,3) is about 5.2 away and is spared.
                    class_238 aabb = new class_238(center.field_1352 - 3, center.field_1351 - 3, center.field_1350 - 3, center.field_1352 + 3, center.field_1351 + 3, center.field_1350 + 3);
                    // The caster is excluded by method_5628 id, so it never takes this damage even
                    // though it is passed as both source arguments.
                    sw.method_8390(class_1309.class, aabb, e -> e.method_5628() != player.method_5628())
                        .forEach(e -> {
                            double dist = e.method_19538().method_1022(center);
                            if (dist <= 4.0) {
                                e.method_5643(sw.method_48963().method_48819(player, player), 15.0f);
                            }
                        });
                    // Breaks a sphere of radius 3: of the 7×7×7 = 343 offsets checked, only those
                    // whose method_46558 point lies within 3 of the center are touched.
                    class_2338 c = class_2338.method_49638(center);
                    int r = 3;
                    for (int x = -r; x <= r; x++)
                        for (int y = -r; y <= r; y++)
                            for (int z = -r; z <= r; z++) {
                                class_2338 p = c.method_10069(x, y, z);
                                double dist = p.method_46558().method_1022(center);
                                if (dist > r) continue;
                                class_2248 block = sw.method_8320(p).method_26204();
                                // Same skip list and method_36555() < 0 test as performSlash, but
                                // method_22352 is called here with true rather than false.
                                if (block == class_2246.field_9987 || block == class_2246.field_10499 || block == class_2246.field_10398) continue;
                                if (block.method_36555() < 0) continue;
                                sw.method_22352(p, true);
                            }
                    sw.method_14199(class_2398.field_11221, center.field_1352, center.field_1351, center.field_1350, 1, 0, 0, 0, 0);
                }
                player.method_7353(class_2561.method_43470("Cursed Technique Reversal: Red").method_27692(class_124.field_1061), true);
                return;
            }

            if (onCd(player, "honored_T", 300)) return; // 15s
            class_1309 target = getLookTarget(player, 16.0);
            if (target == null) {
                player.method_7353(class_2561.method_43470("No target in sight for Red ability").method_27692(class_124.field_1080), true);
                return;
            }
            class_243 playerPos = player.method_19538();
            class_243 entityPos = target.method_19538();
            // The subtraction is reversed relative to Blue, so the 1.2 impulse pushes the target
            // away.
            class_243 direction = entityPos.method_1020(playerPos).method_1029().method_1021(1.2);
            // Math.abs on the vertical part means the push never sends the target downward, even
            // when the caster is above it.
            target.method_5762(direction.field_1352, Math.abs(direction.field_1351), direction.field_1350);
            target.field_6037 = true;
            class_1282 damageSource = world.method_48963().method_48831();
            target.method_5643(damageSource, 20.0f);
            player.method_7353(class_2561.method_43470("Cursed Technique Reversal: Red").method_27692(class_124.field_1061), true);
        } else if ("disgraced_one".equals(powerType)) {
            if (sneak) {
                if (onCd(player, "disgraced_ST", 600)) return; // 30s
                if (world instanceof class_3218 sw) {
                    PurpleUtils.breakHollowPurples(sw);
                    // Web zone centered on the caster's position, with 10.0, 100 and the caster's
                    // method_5667() passed to addWebZone.
                    SparksOfBlack.addWebZone(sw, player.method_19538(), 10.0, 100, player.method_5667());
                }
                player.method_7353(class_2561.method_43470("Spider Web").method_27692(class_124.field_1079), true);
            } else {
                if (onCd(player, "disgraced_T", 200)) return; // 10s
                // A target found within 12 is hit once directly, and if it is also inside the
                // 3-block box around the caster it is hit a second time below, so such a target
                // takes two 25-damage calls.
                class_1309 target = getLookTarget(player, 12.0);
                if (target != null) {
                    target.method_5643(world.method_48963().method_48802(player), 25.0f);
                }
                if (world instanceof class_3218 sw) {
                    PurpleUtils.breakHollowPurples(sw);
                    class_238 box = player.method_5829().method_1014(3.0);
                    sw.method_8390(class_1309.class, box, e -> e.method_5628() != player.method_5628())
                            .forEach(e -> e.method_5643(sw.method_48963().method_48802(player), 25.0f));
                }
                player.method_7353(class_2561.method_43470("Cleave").method_27692(class_124.field_1079), true);
            }
        } else if ("sparks_black".equals(powerType)) {
            if (sneak) {
                if (onCd(player, "sparks_ST", 700)) return; // 35s
                // Cooldown is spent before the 5-block target search, so the 35 s applies even
                // when the miss message is shown.
                class_1309 target = getLookTarget(player, 5.0);
                if (target != null) {
                    target.method_5643(world.method_48963().method_48831(), 15.0f);
                    player.method_7353(class_2561.method_43470("Soul-Rending Cleave").method_27692(class_124.field_1062), true);
                } else {
                    player.method_7353(class_2561.method_43470("No nearby target for Soul-Rending Cleave").method_27692(class_124.field_1080), true);
                }
            } else {
                // Same double-hit pattern as the Disgraced Cleave, but with a 5-block range, 15
                // damage and no breakHollowPurples call.
                if (onCd(player, "sparks_T", 400)) return; // 20s
                class_1309 target = getLookTarget(player, 5.0);
                if (target != null) {
                    target.method_5643(world.method_48963().method_48802(player), 15.0f);
                }
                if (world instanceof class_3218 sw) {
                    class_238 box = player.method_5829().method_1014(3.0);
                    sw.method_8390(class_1309.class, box, e -> e.method_5628() != player.method_5628())
                            .forEach(e -> e.method_5643(sw.method_48963().method_48802(player), 15.0f));
                }
                player.method_7353(class_2561.method_43470("Cleave").method_27692(class_124.field_1062), true);
            }
        }
    }

    /**
     * Same lock and world guards as the other ability methods; only the disgraced_one branch does
     * work before its cooldown check.
     */
    public static void usePurpleAbility(class_1657 player, class_1799 stack, boolean sneak) {
        if (!hasPowerChosen(stack)) return;
        
        class_1937 world = player.method_37908();
        if (world.field_9236) return;

        String powerType = getPowerType(stack);
        
        if ("honored_one".equals(powerType)) {
            if (sneak) {
                // 12000 ticks for the sneak variant and 1200 for the plain one, under separate
                // keys.
                if (onCd(player, "honored_SY", 12000)) return; // 10min
            } else {
                if (onCd(player, "honored_Y", 1200)) return; // 60s
            }
            // The plain variant keeps whatever variant and position the constructor gives and only
            // receives a 2.2-speed look velocity.
            PurpleSphereEntity sphere = new PurpleSphereEntity(world, player);
            class_243 lookDir = player.method_5720().method_1029().method_1021(2.2);
            if (sneak) {
                // Hollow Nuke spawns motionless 4 blocks above the caster
                sphere.setVariant(2);
                sphere.method_5814(player.method_23317(), player.method_23318() + 4.0, player.method_23321());
                // The sneak variant discards the look velocity and uses class_243.field_1353,
                // after placing the sphere 4 blocks above the caster.
                lookDir = class_243.field_1353;
            }
            sphere.method_18800(lookDir.field_1352, lookDir.field_1351, lookDir.field_1350);
            world.method_8649(sphere);
            player.method_7353(class_2561.method_43470(sneak ? "Hollow Nuke" : "Hollow Technique: Purple").method_27692(class_124.field_1064), true);
        } else if ("disgraced_one".equals(powerType)) {
            // Runs before the cooldown check, so it happens on every call, including calls the
            // cooldown then blocks.
            if (world instanceof class_3218 sw) {
                PurpleUtils.breakHollowPurples(sw);
            }
            if (sneak) {
                if (onCd(player, "disgraced_SY", 1000)) return; // 50s
            } else {
                if (onCd(player, "disgraced_Y", 500)) return; // 25s
            }
            PurpleSphereEntity arrow = new PurpleSphereEntity(world, player);
            // Sneak gives variant 4 at speed 2.8; plain gives variant 3 at speed 2.2.
            arrow.setVariant(sneak ? 4 : 3);
            class_243 lookDir = player.method_5720().method_1029().method_1021(sneak ? 2.8 : 2.2);
            arrow.method_18800(lookDir.field_1352, lookDir.field_1351, lookDir.field_1350);
            world.method_8649(arrow);
            player.method_7353(class_2561.method_43470(sneak ? "Open, Fuga" : "Divine Flame").method_27692(class_124.field_1065), true);
        } else if ("sparks_black".equals(powerType)) {
            if (sneak) {
                if (onCd(player, "sparks_SY", 800)) return; // 40s
            } else {
                if (onCd(player, "sparks_Y", 200)) return; // 10s
            }
            // Cooldown is already spent if no target lies within 4.5 blocks and the cone.
            class_1309 target = getLookTarget(player, 4.5);
            if (target == null) {
                player.method_7353(class_2561.method_43470("No target for Black Flash").method_27692(class_124.field_1062), true);
                return;
            }
            if (world instanceof class_3218 sw) {
                // One iteration for plain use and four for sneak; each applies 50 damage and
                // spawns a class_1538 at the target's current position. The null check skips only
                // the spawn, not the damage.
                int times = sneak ? 4 : 1;
                for (int i = 0; i < times; i++) {
                    target.method_5643(sw.method_48963().method_48802(player), 50.0f);
                    class_1538 bolt = class_1299.field_6112.method_5883(sw);
                    if (bolt != null) {
                        bolt.method_29498(true);
                        bolt.method_5814(target.method_23317(), target.method_23318(), target.method_23321());
                        sw.method_8649(bolt);
                    }
                }
            }
            // Sent whenever a target was found, even outside a class_3218 world, where no damage
            // is dealt.
            player.method_7353(class_2561.method_43470(sneak ? "Consecutive Black Flashes" : "Black Flash!").method_27692(class_124.field_1061), true);
        }
    }

    /**
     * Only honored_one does anything here, and it has no cooldown; other powers return silently.
     * Sneak removes the caster's method_5667() entry from BARRIER_TICKS, and plain use calls
     * activateBarrier with 200 ticks.
     */
    public static void useBarrierAbility(class_1657 player, class_1799 stack, boolean sneak) {
        if (!hasPowerChosen(stack)) return;
        class_1937 world = player.method_37908();
        if (world.field_9236) return;
        String powerType = getPowerType(stack);
        if ("honored_one".equals(powerType)) {
            if (sneak) {
                // Dispel
                SparksOfBlack.BARRIER_TICKS.remove(player.method_5667());
                player.method_7353(class_2561.method_43470("Barrier dispelled").method_27692(class_124.field_1075), true);
            } else {
                // Activate barrier 10s
                SparksOfBlack.activateBarrier(player, 200);
                player.method_7353(class_2561.method_43470("Barrier deployed: entities cannot reach you").method_27692(class_124.field_1075), true);
            }
        }
    }

    public static void useHealAbility(class_1657 player, class_1799 stack, boolean sneak) {
        if (!hasPowerChosen(stack)) return;
        class_1937 world = player.method_37908();
        if (world.field_9236) return;
        String powerType = getPowerType(stack);
        // Duration/amplifier/cooldown per power: disgraced_one 120/5/100, sparks_black 100/2/100,
        // honored_one 200/4/200. Any other name gets 200/4/100.
        int dur = "disgraced_one".equals(powerType) ? 120 : ("sparks_black".equals(powerType) ? 100 : 200);
        int amp = "disgraced_one".equals(powerType) ? 5 : ("sparks_black".equals(powerType) ? 2 : 4);
        int cd = "honored_one".equals(powerType) ? 200 : 100;
        // Example: disgraced_one while sneaking gives "disgraced_SG". Any power other than
        // disgraced_one or honored_one falls to the "sparks_" prefix.
        String key = ("disgraced_one".equals(powerType) ? "disgraced_" : ("honored_one".equals(powerType) ? "honored_" : "sparks_")) + (sneak ? "SG" : "G");
        if (onCd(player, key, cd)) return;
        if (sneak) {
            // Sneak applies the field_5924 effect to a looked-at target within 16; the cooldown is
            // spent even when no target is found.
            class_1309 target = getLookTarget(player, 16.0);
            if (target != null) {
                target.method_6092(new class_1293(class_1294.field_5924, dur, amp));
                player.method_7353(class_2561.method_43470("Healed target").method_27692(class_124.field_1060), true);
            } else {
                player.method_7353(class_2561.method_43470("No target to heal in sight").method_27692(class_124.field_1080), true);
            }
        } else {
            player.method_6092(new class_1293(class_1294.field_5924, dur, amp));
            player.method_7353(class_2561.method_43470("You regenerate").method_27692(class_124.field_1060), true);
        }
    }

    /**
     * The first line is always shown, and the power lines only once the stack is locked. These
     * strings are fixed text, so changing a damage, range or duration in the ability methods does
     * not update them.
     */
    @Override
    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip,
            class_1836 context) {
        tooltip.add(class_2561.method_43470("Blue flames with black outline")
                .method_27692(class_124.field_1078));
        
        if (hasPowerChosen(stack)) {
            String powerType = getPowerType(stack);
            if ("honored_one".equals(powerType)) {
                tooltip.add(class_2561.method_43470("Power: Honored One").method_27692(class_124.field_1065));
                tooltip.add(class_2561.method_43470("Blue (R): Look-at attract & 5 DMG").method_27692(class_124.field_1078));
                tooltip.add(class_2561.method_43470("Sneak+R: Launch short-range attraction sphere (no damage)").method_27692(class_124.field_1078));
                tooltip.add(class_2561.method_43470("Red (T): Look-at push & 20 DMG").method_27692(class_124.field_1061));
                tooltip.add(class_2561.method_43470("Sneak+T: Explosion in front (15 DMG, breaks blocks, safe to caster)").method_27692(class_124.field_1061));
                tooltip.add(class_2561.method_43470("Hollow Purple (Y): Bigger sphere, pierces enemies (50 DMG); breakable if struck or if Disgraced acts").method_27692(class_124.field_1064));
                tooltip.add(class_2561.method_43470("Sneak+Y: Hollow Nuke — detonates above you after 5s (+300 radius, 150 DMG, breaks blocks; can hurt you)").method_27692(class_124.field_1064));
                tooltip.add(class_2561.method_43470("Barrier (H): Spawn a field that repels entities for 10s; Sneak+H dispels").method_27692(class_124.field_1075));
                tooltip.add(class_2561.method_43470("Domain (B): Infinite Void — Slowness 100 to all others within 50 blocks for 60s.").method_27692(class_124.field_1075));
                tooltip.add(class_2561.method_43470("Heal (G): Strong self regeneration; Sneak to heal looked-at target").method_27692(class_124.field_1060));
            } else if ("disgraced_one".equals(powerType)) {
                tooltip.add(class_2561.method_43470("Power: Disgraced One").method_27692(class_124.field_1079));
                tooltip.add(class_2561.method_43470("R: Cutting slash through blocks/entities (20 DMG)").method_27692(class_124.field_1079));
                tooltip.add(class_2561.method_43470("Sneak+R: World Cutting Slash (150 DMG, very long range)").method_27692(class_124.field_1079));
                tooltip.add(class_2561.method_43470("T: Slash faced target + close AOE (25 DMG)").method_27692(class_124.field_1079));
                tooltip.add(class_2561.method_43470("Sneak+T: Spider web trap on floor for 5s; entering foes take 30 DMG").method_27692(class_124.field_1079));
                tooltip.add(class_2561.method_43470("Y: Fire Arrow — breaks blocks into fire; 100 DMG on hit").method_27692(class_124.field_1065));
                tooltip.add(class_2561.method_43470("Sneak+Y: Great Fire Arrow — more fire; 200 DMG on hit").method_27692(class_124.field_1065));
                tooltip.add(class_2561.method_43470("Heal (G): Stronger but shorter regen; Sneak to heal target").method_27692(class_124.field_1060));
                tooltip.add(class_2561.method_43470("Domain (B): Domain Expansion — Malevolent Shrine (50 block radius). Entry slash + trap; cannot exit. If clashing with Honored, 50% to break theirs or be broken.").method_27692(class_124.field_1079));
            } else if ("disgraced_one".equals(powerType)) {
                tooltip.add(class_2561.method_43470("Power: Disgraced One").method_27692(class_124.field_1079));
                tooltip.add(class_2561.method_43470("R: Cutting slash through blocks/entities (20 DMG)").method_27692(class_124.field_1079));
                tooltip.add(class_2561.method_43470("Sneak+R: World Cutting Slash (150 DMG, very long range)").method_27692(class_124.field_1079));
                tooltip.add(class_2561.method_43470("T: Slash faced target + close AOE (25 DMG)").method_27692(class_124.field_1079));
                tooltip.add(class_2561.method_43470("Sneak+T: Spider web trap on floor for 5s; entering foes take 30 DMG").method_27692(class_124.field_1079));
                tooltip.add(class_2561.method_43470("Y: Fire Arrow — breaks blocks into fire; 100 DMG on hit").method_27692(class_124.field_1065));
                tooltip.add(class_2561.method_43470("Sneak+Y: Great Fire Arrow — more fire; 200 DMG on hit").method_27692(class_124.field_1065));
                tooltip.add(class_2561.method_43470("Heal (G): Stronger but shorter regen; Sneak to heal target").method_27692(class_124.field_1060));
                tooltip.add(class_2561.method_43470("Domain (B): Domain Expansion — Malevolent Shrine (50 block radius). Entry slash + trap; cannot exit. If clashing with Honored, 50% to break theirs or be broken.").method_27692(class_124.field_1079));
            } else if ("sparks_black".equals(powerType)) {
                tooltip.add(class_2561.method_43470("Power: Chosen by the Sparks of Black").method_27692(class_124.field_1062));
                tooltip.add(class_2561.method_43470("Passive: Infinite Strength III").method_27692(class_124.field_1062));
                tooltip.add(class_2561.method_43470("R: Short cutting slash (lower damage)").method_27692(class_124.field_1062));
                tooltip.add(class_2561.method_43470("T: Close slash (lower damage)").method_27692(class_124.field_1062));
                tooltip.add(class_2561.method_43470("Y: Black Flash — melee 50 DMG").method_27692(class_124.field_1062));
                tooltip.add(class_2561.method_43470("Sneak+Y: Consecutive Black Flashes — 4 hits").method_27692(class_124.field_1062));
                tooltip.add(class_2561.method_43470("Heal (G): Brief, weak regen; Sneak to heal target").method_27692(class_124.field_1060));
                tooltip.add(class_2561.method_43470("B: Domain Guard — protects you from others' Domain effects").method_27692(class_124.field_1075));
            }
        }
    }

    /**
     * Dispatches in order: sparks_black, then honored_one, each ending in return; every other
     * power name reaches the domain-creation code at the end.
     */
    public static void useDomainAbility(class_1657 player, class_1799 stack, boolean sneak) {
        if (!hasPowerChosen(stack)) return;
        class_1937 world = player.method_37908();
        if (world.field_9236) return;
        String powerType = getPowerType(stack);
        // The whole sparks_black branch needs a class_3218 world. Sneak removes the guard with no
        // cooldown; plain use spends 1000 ticks and calls addDomainGuard with 400.
        if ("sparks_black".equals(powerType)) {
            if (world instanceof class_3218 sw) {
                if (sneak) {
                    SparksOfBlack.removeDomainGuard(player.method_5667());
                    player.method_7353(class_2561.method_43470("Domain Guard dispelled").method_27692(class_124.field_1075), true);
                } else {
                    if (onCd(player, "sparks_B", 1000)) return;
                    SparksOfBlack.addDomainGuard(player.method_5667(), 400);
                    player.method_7353(class_2561.method_43470("New Shadow Style: Simple Domain").method_27692(class_124.field_1075), true);
                }
            }
            return;
        }
        if ("honored_one".equals(powerType)) {
            // The cooldown is spent before the class_3218 check, so in another world it is used up
            // with no effect.
            if (onCd(player, "honored_B", 1200)) return; // 60s
            if (world instanceof class_3218 sw) {
                double radius = 50.0;
                class_243 center = player.method_19538();
                // A ±50 cube rather than a sphere, so entities near its corners, up to √3·50 ≈
                // 86.6 away, are also slowed.
                class_238 aabb = new class_238(center.field_1352 - radius, center.field_1351 - radius, center.field_1350 - radius, center.field_1352 + radius, center.field_1351 + radius, center.field_1350 + radius);
                List<class_1309> victims = sw.method_8390(class_1309.class, aabb, e -> e.method_5628() != player.method_5628());
                for (class_1309 e : victims) {
                    // Slowness amplifier 100, 15 seconds (300 ticks), show particles
                    e.method_6092(new class_1293(class_1294.field_5909, 300, 100, true, true, true));
                }
                player.method_7353(class_2561.method_43470("Infinite Void: Others are slowed (Slowness 100) for 15s").method_27692(class_124.field_1075), true);
            }
            return;
        }
        // Domain: disgraced gets 50 radius for 20s
        double radius = 50.0;
        int ticks = 400; // 20s
        if ("disgraced_one".equals(powerType)) {
            if (onCd(player, "disgraced_B", 1200)) return; // 60s
        }
        // Domain clash with opposing domains within 120 blocks:
        // 50% to remove theirs and strengthen yours, otherwise yours shatters.
        boolean strengthened = false;
        if (world instanceof class_3218 sw) {
            // Searches zones within 120 of the caster; the caster's own zones are skipped by
            // comparing dz.owner with method_5667().
            List<SparksOfBlack.DomainZone> nearby = SparksOfBlack.findDomains(sw, player.method_19538(), 120.0);
            for (SparksOfBlack.DomainZone dz : nearby) {
                if (dz.owner.equals(player.method_5667())) continue;
                // only Honored vs Disgraced clash
                if (("honored_one".equals(powerType) && dz.type.equals("disgraced")) || ("disgraced_one".equals(powerType) && dz.type.equals("honored"))) {
                    // roll
                    boolean won = sw.field_9229.method_43056();
                    if (won) {
                        strengthened = true;
                        // collapse opponent by removing
                        SparksOfBlack.removeDomain(dz);
                    } else {
                        // our domain is not cast
                        player.method_7353(class_2561.method_43470("Your domain shattered!"), true);
                        return;
                    }
                }
            }
            // For disgraced_one the ternaries pick "disgraced", the Malevolent Shrine text and
            // field_1079; the strengthened flag records whether any roll was won.
            SparksOfBlack.addDomain(sw, player.method_5667(), player.method_19538(), radius, ticks, "honored".equals(powerType) ? "honored" : "disgraced", strengthened);
            player.method_7353(class_2561.method_43470(("honored".equals(powerType) ? "Domain Expansion: Infinite Void" : "Domain Expansion: Malevolent Shrine") + (strengthened ? " (Strengthened)" : ""))
                    .method_27692("honored".equals(powerType) ? class_124.field_1075 : class_124.field_1079), true);
        }
    }

    /**
     * Sweeps a line from the eye point along the look vector, damaging each entity near the line
     * once and breaking blocks around every sample point; ends with particles and a sound at the
     * caster.
     */
    private static void performSlash(class_3218 sw, class_1657 player, double length, float damage, int blockRadius, boolean soulDamage, boolean blueParticles) {
        class_243 start = player.method_33571();
        class_243 dir = player.method_5720().method_1029();
        // Entity ids already hit; boxes 2 wide sampled every 0.5 overlap, so one entity is caught
        // at several consecutive samples but damaged only once.
        HashSet<Integer> hitIds = new HashSet<>();
        double step = 0.5;
        // 0.5 is exact in binary, so d lands exactly on length: length 32 samples d = 0, 0.5, …,
        // 32, which is 65 points.
        for (double d = 0; d <= length; d += step) {
            class_243 p = start.method_1019(dir.method_1021(d));
            class_238 box = new class_238(p.field_1352 - 1, p.field_1351 - 1, p.field_1350 - 1, p.field_1352 + 1, p.field_1351 + 1, p.field_1350 + 1);
            List<class_1309> hits = sw.method_8390(class_1309.class, box, e -> e.method_5628() != player.method_5628());
            for (class_1309 e : hits) {
                // With soulDamage the source is method_48831; otherwise it is
                // method_48802(player).
                if (hitIds.add(e.method_5628())) {
                    if (soulDamage) {
                        e.method_5643(sw.method_48963().method_48831(), damage);
                    } else {
                        e.method_5643(sw.method_48963().method_48802(player), damage);
                    }
                }
            }
            class_2338 bp = class_2338.method_49638(p);
            // Consecutive cubes overlap heavily, so most positions are checked several times;
            // positions already broken are simply checked again.
            for (int x = -blockRadius; x <= blockRadius; x++)
                for (int y = -blockRadius; y <= blockRadius; y++)
                    for (int z = -blockRadius; z <= blockRadius; z++) {
                        class_2338 pos = bp.method_10069(x, y, z);
                        class_2248 block = sw.method_8320(pos).method_26204();
                        // Three specific blocks and any block with method_36555() < 0 are left in
                        // place.
                        if (block == class_2246.field_9987 || block == class_2246.field_10499 || block == class_2246.field_10398) continue;
                        if (block.method_36555() < 0) continue;
                        sw.method_22352(pos, false);
                    }
        }
        // Disgraced passes blueParticles = sneak and soulDamage = false, while sparks_black passes
        // soulDamage = sneak and blueParticles = false.
        class_2400 particle = blueParticles ? class_2398.field_22246 : class_2398.field_11227;
        // 20 particles appear at the caster, not along the slash path.
        sw.method_14199(particle, player.method_23317(), player.method_23320(), player.method_23321(), 20, 0.2, 0.2, 0.2, 0.0);
        sw.method_8396(null, player.method_24515(), class_3417.field_14706, class_3419.field_15248, 1.0f, 1.0f);
    }
}
