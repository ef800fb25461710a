/*
 * Registers the mod's one item, its creative tab and the purple sphere entity type, and keeps
 * static per-player state for cooldowns, barriers and domain guards, plus lists of domain and web
 * zones. One end-of-world-tick handler drives all timed behaviour. It advances serverTick and the
 * cooldowns on the overworld only, then for the world being ticked it applies held-item effects,
 * decays guards, pushes entities out of barriers, confines and damages entities in domains, and
 * damages entities in webs. Zones added through addDomain or addWebZone store an absolute expiry
 * on the serverTick counter. A network receiver and two attack callbacks route ability requests
 * and power locking to SparksOfBlackItem.
 */
package sparks_of_black_hl6l7m3b;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1657;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4048;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sparks_of_black_hl6l7m3b.entity.PurpleSphereEntity;
import sparks_of_black_hl6l7m3b.item.SparksOfBlackItem;
import sparks_of_black_hl6l7m3b.network.AbilityPayload;

public class SparksOfBlack implements ModInitializer {
		public static final String MOD_ID = "sparks-of-black-hl6l7m3b";
		public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

		// === Items ===
		public static class_1792 BLUE_FLAME_DUALITY_ITEM;
		/**
		 * Assigned in onInitialize, so it is null before the mod initializes.
		 */
		public static class_1761 CURSED_ENERGY_GROUP;

		// Simple global cooldown + barrier storage
		public static final Map<UUID, Integer> BARRIER_TICKS = new HashMap<>(); // remaining ticks of barrier per player
		/**
		 * Entries stay until the tick handler finds their expireTick reached.
		 */
		private static final List<WebZone> WEB_ZONES = new ArrayList<>(); // persistent webs
		// Persistent Domain zones
		private static final List<DomainZone> DOMAIN_ZONES = new ArrayList<>();
		// Domain guard (entities with a guard are ignored by domains)
		private static final Map<UUID, Integer> DOMAIN_GUARD_TICKS = new HashMap<>();
		/**
		 * Absolute tick counter that zone expiry times are measured against; it also paces the
		 * once-per-20 and once-per-10 tick work.
		 */
		private static int serverTick = 0;

		/**
		 * Player UUID to ability key to remaining ticks; the tick handler drops keys that reach
		 * zero and players whose map empties, so an absent entry means no cooldown.
		 */
		public static final Map<UUID, Map<String,Integer>> COOLDOWNS = new HashMap<>();

		/**
		 * Returns 0 both for a player with no map and for a key not in the map.
		 */
		public static int getRemainingCooldown(UUID id, String key) {
			Map<String,Integer> map = COOLDOWNS.get(id);
			if (map == null) return 0;
			return map.getOrDefault(key, 0);
		}
		/**
		 * Overwrites any remaining value, even a larger one, unlike activateBarrier and
		 * addDomainGuard.
		 */
		public static void setCooldown(UUID id, String key, int ticks) {
			COOLDOWNS.computeIfAbsent(id, k -> new HashMap<>()).put(key, ticks);
		}

		/**
		 * Keeps the longer duration: with 40 ticks left, a call with 20 leaves 40, and a call with
		 * 60 sets 60.
		 */
		public static void activateBarrier(class_1657 player, int ticks) {
			BARRIER_TICKS.put(player.method_5667(), Math.max(BARRIER_TICKS.getOrDefault(player.method_5667(),0), ticks));
		}

		@Override
		public void onInitialize() {
			LOGGER.info("Initializing Blue Flame Duality Mod!");
			// The same namespace MOD_ID is used for the item, the tab and the entity type.
			class_2960 itemId = new class_2960(MOD_ID, "sparks_of_black_hl6l7m3b");
			BLUE_FLAME_DUALITY_ITEM = registerItem(itemId, settings -> new SparksOfBlackItem(settings.method_7889(1)), new class_1792.class_1793().method_7889(1));

			// Register the networking receiver (server side)
			registerNetworking();
			// Register your item group
			CURSED_ENERGY_GROUP = class_2378.method_10230(
                    class_7923.field_44687,
                    new class_2960(MOD_ID, "cursed_energy"),
                    FabricItemGroup.builder()
							.method_47320(() -> new class_1799(BLUE_FLAME_DUALITY_ITEM))
							.method_47321(class_2561.method_43470("Sparks Of Black").method_27692(class_124.field_1075))
							.method_47317((displayContext, entries) -> {
								// Add all your mod items to the creative tab
								entries.method_45421(BLUE_FLAME_DUALITY_ITEM);
							})
							.method_47324()
			);

			// Runs once per world per server tick, so the per-world sections below run once for
			// each loaded dimension.
			ServerTickEvents.END_WORLD_TICK.register(world -> {
				// Every world ticks in turn: the server tick and the cooldowns advance once, with the overworld
				boolean overworld = world == world.method_8503().method_30002();
				if (overworld) serverTick++;
				// Tick down cooldowns
				if (overworld && !COOLDOWNS.isEmpty()) {
					// Empty player maps are collected and removed after the loop, because removing
					// from COOLDOWNS while iterating its entry set would throw; inner entries use
					// the iterator's own remove.
					List<UUID> toRemove = new ArrayList<>();
					for (Map.Entry<UUID, Map<String,Integer>> entry : COOLDOWNS.entrySet()) {
						Map<String,Integer> map = entry.getValue();
						Iterator<Map.Entry<String,Integer>> it = map.entrySet().iterator();
						while (it.hasNext()) {
							Map.Entry<String,Integer> e = it.next();
							// A cooldown set to 20 becomes 19 on the next overworld tick and is
							// removed on the 20th, when 1 drops to 0.
							int v = e.getValue() - 1;
							if (v <= 0) {
								it.remove();
							} else {
								e.setValue(v);
							}
						}
						if (map.isEmpty()) toRemove.add(entry.getKey());
					}
					for (UUID id : toRemove) COOLDOWNS.remove(id);
				}
				// Global passive effects for ALL players with the mod item
				for (class_3222 player : world.method_18456()) {
					// Only apply if the player is holding the item (main or off hand)
					class_1799 main = player.method_6047();
					class_1799 off = player.method_6079();
					class_1799 stack = null;
					// If both hands hold the item, the main hand stack is the one read.
					if (main.method_7909() instanceof SparksOfBlackItem) stack = main; else if (off.method_7909() instanceof SparksOfBlackItem) stack = off;
					if (stack != null) {
						String pwr = SparksOfBlackItem.getPowerType(stack);
						if (SparksOfBlackItem.hasPowerChosen(stack) && "sparks_black".equals(pwr)) {
							// This runs on every tick of the player's world, so the 220-tick
							// effect is refreshed long before it lapses for as long as the item is
							// held with the locked power.
							player.method_6092(new class_1293(class_1294.field_5910, 220, 2, true, false, false));
						}
					}
					// Domain guard decay
					Integer guard = DOMAIN_GUARD_TICKS.get(player.method_5667());
					// A guard of 3 goes to 2, 1 and 0, and the entry is removed on the fourth
					// tick; the domain loop tests containsKey, so it still shields on the tick its
					// count is 0, while hasDomainGuard already reports false.
					if (guard != null) {
						if (guard <= 0) DOMAIN_GUARD_TICKS.remove(player.method_5667()); else DOMAIN_GUARD_TICKS.put(player.method_5667(), guard - 1);
					}
				}

				// Barrier logic
				if (!BARRIER_TICKS.isEmpty()) {
					for (class_3222 player : world.method_18456()) {
						Integer remaining = BARRIER_TICKS.get(player.method_5667());
						if (remaining == null) continue;
						// activateBarrier(p, 2) pushes on two ticks, storing 1 and then 0, and the
						// entry is removed on the third.
						if (remaining <= 0) {
							BARRIER_TICKS.remove(player.method_5667());
							continue;
						}
						double radius = 3.5;
						// The query box is a cube around the player, so its corners lie beyond
						// radius; the dist check below keeps only entities inside the sphere.
						class_238 box = player.method_5829().method_1014(radius);
						List<class_1309> entities = world.method_8390(class_1309.class, box, living -> living.method_5805() && living.method_5628() != player.method_5628());
						for (class_1309 e : entities) {
							class_243 to = e.method_19538().method_1020(player.method_19538());
							double dist = to.method_1033();
							// Keeps 1.0 / dist finite; an entity exactly at the player's position
							// gets a zero direction and is placed on the player's x and z.
							if (dist < 0.001) dist = 0.001;
							if (dist < radius) {
								class_243 dir = to.method_1021(1.0 / dist);
								// The push fades linearly: 1.2 at the player, 0.6 at 1.75 blocks
								// and 0 at 3.5; only x and z are scaled, and the vertical push is
								// a fixed 0.15.
								double strength = 1.2 * (1.0 - dist / radius);
								e.method_5762(dir.field_1352 * strength, 0.15, dir.field_1350 * strength);
								e.field_6037 = true;
								// Places the entity 3.6 blocks out along dir, keeping its own
								// height; dir is a 3D unit vector, so an entity well above or
								// below the player lands closer than 3.6 horizontally.
								e.method_5814(player.method_23317() + dir.field_1352 * (radius + 0.1), e.method_23318(), player.method_23321() + dir.field_1350 * (radius + 0.1));
							}
						}
						BARRIER_TICKS.put(player.method_5667(), remaining - 1);
					}
				}

				// Domain expansion containment logic
				if (!DOMAIN_ZONES.isEmpty()) {
					// Pruning uses the shared overworld counter, so zones in every dimension
					// expire on the same clock.
					DOMAIN_ZONES.removeIf(zone -> zone.expireTick <= serverTick);
					for (DomainZone z : DOMAIN_ZONES) {
						if (z.dimension != world.method_27983()) continue;
						double r = z.radius;
						// A cube query; the dist check against r below trims it to a sphere.
						class_238 aabb = new class_238(z.center.field_1352 - r, z.center.field_1351 - r, z.center.field_1350 - r,
								z.center.field_1352 + r, z.center.field_1351 + r, z.center.field_1350 + r);
						List<class_1309> entities = world.method_8390(class_1309.class, aabb, living -> living.method_5805());
						for (class_1309 e : entities) {
							// The owner is never affected by their own domain.
							if (e.method_5667().equals(z.owner)) continue;
							double dist = e.method_19538().method_1022(z.center);
							boolean inside = dist <= r;
							// Nothing in this file removes ids from inside, so an entity that
							// leaves stays tracked, keeps being pulled back, and takes the
							// disgraced entry hit only once per zone.
							boolean tracked = z.inside.contains(e.method_5667());
							// A guarded entity is skipped before tracking, so if its guard ends
							// while it is inside, it then counts as a new entry.
							if (DOMAIN_GUARD_TICKS.containsKey(e.method_5667())) continue; // guarded entry
							if (inside) {
								if (!tracked) {
									z.inside.add(e.method_5667());
									if (z.type.equals("disgraced")) {
										// Damage on first entry only, with a source built from the
										// owner looked up by UUID.
										e.method_5643(world.method_48963().method_48802(world.method_18470(z.owner)), 10.0f);
									}
								}
								if (z.type.equals("honored")) {
									// Reapplied every tick with a 25-tick duration, so these
									// effects wear off soon after the entity stops being inside.
									e.method_6092(new class_1293(class_1294.field_5909, 25, 6, true, false, false));
									e.method_6092(new class_1293(class_1294.field_5901, 25, 4, true, false, false));
									e.method_6092(new class_1293(class_1294.field_5911, 25, 1, true, false, false));
								}
								// Every 20th tick, a strengthened honored zone deals 5 damage with
								// the method_48831 source, and a strengthened disgraced zone deals
								// 15 attributed to the owner.
								if (z.strengthened && serverTick % 20 == 0) {
									if (z.type.equals("honored")) {
										e.method_5643(world.method_48963().method_48831(), 5.0f);
									} else if (z.type.equals("disgraced")) {
										e.method_5643(world.method_48963().method_48802(world.method_18470(z.owner)), 15.0f);
									}
								}
								// Entities in the outer 0.2 band are nudged inward and set 0.25
								// inside the edge; with r = 10, one at 9.9 is moved to 9.75 from
								// the center, keeping its height.
								if (dist >= r - 0.2) {
									class_243 dir = (z.center.method_1020(e.method_19538())).method_1029();
									e.method_5762(dir.field_1352 * 0.6, 0.02, dir.field_1350 * 0.6);
									e.field_6037 = true;
									// The clamp at 0 keeps very small zones from placing the
									// entity on the far side of the center.
									double clampDist = Math.max(0.0, r - 0.25);
									class_243 newPos = z.center.method_1020(dir.method_1021(clampDist)); // dir points inward: back off it to stay on this side
									e.method_5814(newPos.field_1352, e.method_23318(), newPos.field_1350);
								}
							} else if (tracked) {
								// A tracked entity found outside is pulled toward the center at
								// full speed each tick but is not teleported.
								class_243 dir = (z.center.method_1020(e.method_19538())).method_1029();
								e.method_5762(dir.field_1352 * 1.0, 0.04, dir.field_1350 * 1.0);
								e.field_6037 = true;
							}
						}
						// Every 10 ticks, 40 particles spaced 9 degrees apart trace a horizontal
						// circle of radius r just above the center's height.
						if (serverTick % 10 == 0) {
							int points = 40;
							for (int i = 0; i < points; i++) {
								double angle = Math.PI * 2.0 * i / points;
								double x = z.center.field_1352 + r * Math.cos(angle);
								double zc = z.center.field_1350 + r * Math.sin(angle);
								world.method_14199(class_2398.field_11214, x, z.center.field_1351 + 0.2, zc, 1, 0, 0,0,0);
							}
						}
					}
				}

				// Web zones: damage entities periodically
				if (!WEB_ZONES.isEmpty()) {
					WEB_ZONES.removeIf(zone -> zone.expireTick <= serverTick);
					for (WebZone z : WEB_ZONES) {
						if (z.dimension != world.method_27983()) continue;
						// A flat slab: radius wide horizontally but only one block above and below
						// the center.
						class_238 aabb = new class_238(z.center.field_1352 - z.radius, z.center.field_1351 - 1, z.center.field_1350 - z.radius,
								z.center.field_1352 + z.radius, z.center.field_1351 + 1, z.center.field_1350 + z.radius);
						List<class_1309> victims = world.method_8390(class_1309.class, aabb, living -> true);
						// Each living entity in the slab except the owner takes 30 damage every 20
						// ticks.
						if (serverTick % 20 == 0) { // once per second
							for (class_1309 v : victims) {
								if (v.method_5667().equals(z.owner)) continue;
								v.method_5643(world.method_48963().method_48831(), 30.0f);
							}
						}
						// visual flicker particles
						world.method_14199(class_2398.field_11233, z.center.field_1352, z.center.field_1351, z.center.field_1350, 6, z.radius * 0.2, 0.1, z.radius * 0.2, 0.0);
					}
				}
			});
		}
		public static void addWebZone(class_3218 sw, class_243 center, double radius, int ticks, UUID owner) {
			// Expiry is serverTick + ticks, so ticks of 0 or less is dropped on the next pass; the
			// zone is bound to sw's dimension.
			WEB_ZONES.add(new WebZone(center, radius, serverTick + ticks, owner, sw.method_27983()));
		}

		private void registerNetworking() {
			ServerPlayNetworking.registerGlobalReceiver(AbilityPayload.ID, (server, player, handler, buf, responseSender) -> {
				// The string is read before the boolean, so the client must write them in that
				// order.
				String abilityType = buf.method_19772();
				boolean sneak = buf.readBoolean();
				// The receiver runs off the server thread; server.execute moves item lookup and
				// the ability call onto it.
				server.execute(() -> {
					// find item in either hand
					class_1799 mainHandStack  = player.method_5998(class_1268.field_5808);
					class_1799 offHandStack   = player.method_5998(class_1268.field_5810);
					class_1799 blueFlameDualityStack = null;
					// check which hand contains our item
					if (mainHandStack.method_7909() instanceof SparksOfBlackItem) {
						blueFlameDualityStack = mainHandStack;
					} else if (offHandStack.method_7909() instanceof SparksOfBlackItem) {
						blueFlameDualityStack = offHandStack;
					}
					if (blueFlameDualityStack != null) { // if the player isn't holding our item in either hand, don't do anything
						// Route the ability based on the abilityType and sneak state
						switch (abilityType) {
							case "blue" -> SparksOfBlackItem.useBlueAbility(player, blueFlameDualityStack, sneak);
							case "red" -> SparksOfBlackItem.useRedAbility(player, blueFlameDualityStack, sneak);
							case "purple" -> SparksOfBlackItem.usePurpleAbility(player, blueFlameDualityStack, sneak);
							case "barrier" -> SparksOfBlackItem.useBarrierAbility(player, blueFlameDualityStack, sneak);
							case "heal" -> SparksOfBlackItem.useHealAbility(player, blueFlameDualityStack, sneak);
							case "domain" -> SparksOfBlackItem.useDomainAbility(player, blueFlameDualityStack, sneak);
						}
					}
				});
			});

			// Power selection using Sneak + Left Click
			AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {
				// On the client it returns the same result as when no lock happens, so only the
				// server locks choices.
				if (world.field_9236) return class_1269.field_5811;
				class_1799 stack = player.method_5998(hand);
				// Locking needs the item in the attacking hand, sneaking, and no power locked yet.
				if (stack.method_7909() instanceof SparksOfBlackItem && player.method_5715() && !SparksOfBlackItem.hasPowerChosen(stack)) {
					String power = SparksOfBlackItem.getPowerType(stack);
					// An empty power type means nothing has been picked, so nothing is locked and
					// the attack proceeds.
					if (!power.isEmpty()) {
						SparksOfBlackItem.finalizeChoice(stack);
						// Any power other than honored_one or sparks_black is shown as Disgraced
						// One.
						String name = power.equals("honored_one") ? "Honored One" : (power.equals("sparks_black") ? "Chosen by the Sparks of Black" : "Disgraced One");
						player.method_7353(class_2561.method_43470("Power locked: " + name).method_27692(class_124.field_1060), true);
						return class_1269.field_5812;
					}
				}
				return class_1269.field_5811;
			});

			// Same logic as the block callback, so sneak-attacking an entity also locks the power.
			AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
				if (world.field_9236) return class_1269.field_5811;
				class_1799 stack = player.method_5998(hand);
				if (stack.method_7909() instanceof SparksOfBlackItem && player.method_5715() && !SparksOfBlackItem.hasPowerChosen(stack)) {
					String power = SparksOfBlackItem.getPowerType(stack);
					if (!power.isEmpty()) {
						SparksOfBlackItem.finalizeChoice(stack);
						String name = power.equals("honored_one") ? "Honored One" : (power.equals("sparks_black") ? "Chosen by the Sparks of Black" : "Disgraced One");
						player.method_7353(class_2561.method_43470("Power locked: " + name).method_27692(class_124.field_1060), true);
						return class_1269.field_5812;
					}
				}
				return class_1269.field_5811;
			});
		}

		// --- Domain Data ---
		public static class DomainZone {
			/**
			 * expireTick is an absolute serverTick value, and dimension is compared with the
			 * ticking world's key so the zone acts only there.
			 */
			public final UUID owner; public final class_243 center; public final double radius; public final int expireTick;
			public final String type; // e.g. "honored", "disgraced"
			/**
			 * inside is mutable and filled by the tick handler with entities that have entered.
			 */
			public final boolean strengthened; public final Set<UUID> inside = new HashSet<>();
			public final class_5321<class_1937> dimension; // store the captured dimension
			public DomainZone(UUID owner, class_243 center, double radius, int expireTick, String type, boolean strengthened, class_5321<class_1937> dimension) {
				this.owner = owner; this.center = center; this.radius = radius; this.expireTick = expireTick; this.type = type; this.strengthened = strengthened; this.dimension = dimension;
			}
		}
		public static void addDomain(class_3218 sw, UUID owner, class_243 center, double radius, int ticks, String type, boolean strengthened) {
			// Expiry is serverTick + ticks, the same scheme as web zones.
			DOMAIN_ZONES.add(new DomainZone(owner, center, radius, serverTick + ticks, type, strengthened, sw.method_27983()));
		}
		/**
		 * DomainZone does not override equals, so this removes that exact instance only.
		 */
		public static void removeDomain(DomainZone zone) { DOMAIN_ZONES.remove(zone); }
		/**
		 * Matches zones in sw's dimension whose center lies within range of pos, not zones whose
		 * own radius covers pos; zones past expiry stay listed until the next tick prunes them.
		 * The result is a new list, so callers can call removeDomain while iterating it.
		 */
		public static List<DomainZone> findDomains(class_3218 sw, class_243 pos, double range) {
			List<DomainZone> out = new ArrayList<>();
			for (DomainZone z : DOMAIN_ZONES) {
				if (z.dimension != sw.method_27983()) continue;
				if (z.center.method_1022(pos) <= range) out.add(z);
			}
			return out;
		}
		// ---------------- Helpers ----------------
		private record WebZone(class_243 center, double radius, int expireTick, UUID owner, class_5321<class_1937> dimension) {}
		public static void addDomainGuard(UUID player, int ticks) {
			// Keeps the longer of the existing and the new guard duration.
			DOMAIN_GUARD_TICKS.put(player, Math.max(DOMAIN_GUARD_TICKS.getOrDefault(player, 0), ticks));
		}
		/**
		 * A guard whose count has reached 0 reports false here, though its entry lingers for one
		 * tick.
		 */
		public static boolean hasDomainGuard(UUID player) { return DOMAIN_GUARD_TICKS.getOrDefault(player, 0) > 0; }
		public static void removeDomainGuard(UUID player) { DOMAIN_GUARD_TICKS.remove(player); }
		public static void breakHollowPurples(class_3218 sw) { PurpleUtils.breakHollowPurples(sw); }
		/**
		 * Builds the item from settings with the factory, then registers it under id in the item
		 * registry and returns the registered instance.
		 */
		private static <T extends class_1792> T registerItem(class_2960 id, java.util.function.Function<class_1792.class_1793, T> factory, class_1792.class_1793 settings) {
			T item = factory.apply(settings);
			return class_2378.method_10230(class_7923.field_41178, id, item);
		}
		public static final class_5321<class_1299<?>> PURPLE_SPHERE_ENTITY_TYPE_KEY = class_5321.method_29179(class_7924.field_41266, new class_2960(MOD_ID, "purple_sphere"));
		/**
		 * Registered when the class is initialized, before onInitialize runs, as a 1.2 by 1.2
		 * entity tracked within 64 blocks at update rate 20, under the same id as
		 * PURPLE_SPHERE_ENTITY_TYPE_KEY.
		 */
		public static final class_1299<PurpleSphereEntity> PURPLE_SPHERE_ENTITY_TYPE = class_2378.method_10230(
				class_7923.field_41177,
				new class_2960(MOD_ID, "purple_sphere"),
				FabricEntityTypeBuilder.create(class_1311.field_17715, PurpleSphereEntity::new)
						.dimensions(class_4048.method_18385(1.2f, 1.2f))
						.trackRangeBlocks(64)
						.trackedUpdateRate(20)
						.build()
		);

}
