package sparks_of_black_hl6l7m3b.entity;

import net.minecraft.class_1309;
import net.minecraft.class_3857;

import sparks_of_black_hl6l7m3b.SparksOfBlack;

/**
 * A projectile whose behavior depends on variant. lifetime counts down once per tick, and ageTicks
 * counts up once per tick.
 */
public class PurpleSphereEntity extends class_3857 {
	/**
	 * 240 ticks. Variant 2 detonates at age 100 and variant 1 vanishes after age 60, so only
	 * variants 0, 3 and 4 can reach this limit.
	 */
	private int lifetime = 20 * 12; // 12 seconds
	/**
	 * Only variant 0 entity hits use this set. Ids are never removed, so each entity is damaged at
	 * most once per sphere.
	 */
	private final java.util.Set<Integer> hitEntityIds = new java.util.HashSet<>();
	/**
	 * Any other value gets only the trail particles and the lifetime countdown.
	 */
	private int variant = 0; // 0 normal, 1 gravity, 2 big, 3 and 4 block-burning spheres
	private int ageTicks = 0;

	public PurpleSphereEntity(net.minecraft.class_1299<? extends class_3857> entityType, net.minecraft.class_1937 world) {
		super(entityType, world);
	}

	public PurpleSphereEntity(net.minecraft.class_1937 world, net.minecraft.class_1309 owner) {
		super(SparksOfBlack.PURPLE_SPHERE_ENTITY_TYPE, owner, world);
		this.method_5814(owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321());
	}

	public void setVariant(int v) { 
		this.variant = v; 
	}

	public int getVariant() { 
		return this.variant; 
	}

	public PurpleSphereEntity(net.minecraft.class_1937 world, double x, double y, double z) {
		super(SparksOfBlack.PURPLE_SPHERE_ENTITY_TYPE, world);
		this.method_5814(x, y, z);
	}

	@Override
	protected net.minecraft.class_1792 method_16942() {
		return net.minecraft.class_1802.field_8634;
	}

	@Override
	public void method_5773() {
		super.method_5773();
		++this.ageTicks;
		this.method_5875(true);

		// Trail particles, a different kind for variant 1
		if (this.method_37908() instanceof net.minecraft.class_3218 serverWorld) {
			if (this.variant == 1) {
				serverWorld.method_14199(net.minecraft.class_2398.field_22246, this.method_23317(), this.method_23318(), this.method_23321(), 6, 0.25, 0.25, 0.25, 0.02);
			} else {
				serverWorld.method_14199(net.minecraft.class_2398.field_11216, this.method_23317(), this.method_23318(), this.method_23321(), 4, 0.25, 0.25, 0.25, 0.03);
			}
		}

		// Variant 1: follows the owner's look, then pulls nearby entities in
		if (this.variant == 1) {
			// Move along the owner's look direction
			if (this.method_24921() instanceof net.minecraft.class_1309 owner) {
				net.minecraft.class_243 look = owner.method_5720().method_1029();
				this.method_18800(look.field_1352, look.field_1351, look.field_1350);
			}
			// After a few ticks, gravitate enemies towards the sphere
			if (this.ageTicks > 8 && this.method_37908() instanceof net.minecraft.class_3218) {
				net.minecraft.class_238 box = this.method_5829().method_1014(6.0);
				this.method_37908().method_8390(net.minecraft.class_1297.class, box, e -> e.method_5805())
					.forEach(e -> {
						// The search box contains the sphere itself, so it must be skipped.
						if (e.method_5628() == this.method_5628()) return;
						// Don't pull the owner who cast it
						if (this.method_24921() != null && e.method_5628() == this.method_24921().method_5628()) return;
						if (e instanceof net.minecraft.class_1309 || e instanceof net.minecraft.class_1542) {
							net.minecraft.class_243 toCenter = this.method_19538().method_1020(e.method_19538());
							// Normalizing a near-zero vector is undefined. A squared length under
							// 1e-6 means the entity is less than 0.001 blocks from the center.
							if (toCenter.method_1027() < 1.0E-6) return;
							// The pull vector has length 0.5, and its vertical part is scaled by
							// 0.2, so the lift is at most 0.1 per tick.
							net.minecraft.class_243 dir = toCenter.method_1029().method_1021(0.5);
							e.method_5762(dir.field_1352, dir.field_1351 * 0.2, dir.field_1350);
							e.field_6037 = true;
						}
					});
				// Slow down the sphere
				this.method_18799(this.method_18798().method_1021(0.85));
				// Vanish after a brief pull
				if (this.ageTicks > 60) {
					this.method_31472();
				}
			}
		}

		// Variant 2: big sphere that slows down and then detonates
		if (this.variant == 2) {
			double damp = 0.8;
			this.method_18799(this.method_18798().method_1021(damp));

			// Explode in a massive radius after ~5s
			if (this.ageTicks >= 20 * 5) {
				// Unlike the impact explosions, this one also damages the owner. A radius of 50
				// gives a block scan of 101 positions per axis, all in a single tick.
				this.explodeStrong(50.0f, 150.0f, true);
				this.method_31472();
			// Returning here skips the lifetime decrement for a sphere that has already been
			// discarded.
			return;
			}
		}

		// Variants 3 and 4: burn through blocks and entities around the sphere
		if (this.variant == 3 || this.variant == 4) {
			// Destroy blocks within 1 block (variant 4: 2 blocks) of the sphere
			if (this.method_37908() instanceof net.minecraft.class_3218 sw) {
				// With blockRadius 1 the sphere scans 27 blocks per tick, and with blockRadius 2 it scans 125.
				int blockRadius = this.variant == 4 ? 2 : 1;
				net.minecraft.class_2338 bp = this.method_24515();
				for (int x = -blockRadius; x <= blockRadius; ++x) {
					for (int y = -blockRadius; y <= blockRadius; ++y) {
						for (int z = -blockRadius; z <= blockRadius; ++z) {
							net.minecraft.class_2338 p = bp.method_10069(x, y, z);
							net.minecraft.class_2248 block = sw.method_8320(p).method_26204();
							if (block == net.minecraft.class_2246.field_9987 || block == net.minecraft.class_2246.field_10499 || block == net.minecraft.class_2246.field_10398) continue;
							if (block.method_36555() < 0.0f) continue; // unbreakable
							// Break without drops and leave fire behind
							sw.method_22352(p, false);
							// Fire is placed only where the broken position now reads as air.
							if (sw.method_22347(p)) {
								sw.method_8501(p, net.minecraft.class_2246.field_10036.method_9564());
							}
						}
					}
				}
				// Set nearby entities other than the owner on fire
				net.minecraft.class_238 aabb = this.method_5829().method_1014(blockRadius + 0.5);
				for (net.minecraft.class_1309 e : sw.method_8390(net.minecraft.class_1309.class, aabb, be -> true)) {
					// Without an owner the id compared against is -1, so every entity in range is
					// affected.
					if (e.method_5628() == (this.method_24921() != null ? this.method_24921().method_5628() : -1)) continue;
					e.method_5639(3);
					// Small tick damage to show presence
					if (this.ageTicks % 20 == 0) {
						e.method_5643(sw.method_48963().method_48794(), 10.0f);
					}
				}
			}
		}

		// Reduce lifetime for every variant
		--this.lifetime;
		if (this.lifetime <= 0) {
			this.method_31472();
		}
	}

	@Override
	protected void method_7454(net.minecraft.class_3966 entityHitResult) {
		if (this.method_37908().field_9236) return; // Only process on server
		if (this.variant == 3 || this.variant == 4) {
			// Halt on impact and carve a crater
			explodeAt(this.method_19538(), this.variant == 4 ? 4.5f : 3.5f, false, this.variant == 4 ? 60.0f : 40.0f, true);
			this.method_31472();
			return;
		}
		// Entity hits by variants 1 and 2 do nothing.
		if (this.variant != 0) return; // other variants handled elsewhere
		if (entityHitResult.method_17782() instanceof class_1309 target && target != this.method_24921()) {
			// Avoid damaging the same entity multiple times
			int id = target.method_5628();
			if (hitEntityIds.contains(id)) return;
			hitEntityIds.add(id);
			// Apply direct damage to the entity
			net.minecraft.class_1282 damageSource = this.method_37908().method_48963().method_48831();
			target.method_5643(damageSource, 50.0f);
			// Nudge forward so we don't get stuck
			net.minecraft.class_243 vel = this.method_18798();
			// Moves the sphere 20% of one tick's velocity past the target.
			this.method_5814(
				this.method_23317() + vel.field_1352 * 0.2,
				this.method_23318() + vel.field_1351 * 0.2,
				this.method_23321() + vel.field_1350 * 0.2
			);
		}
	}

	@Override
	protected void method_24920(net.minecraft.class_3965 blockHitResult) {
		if (this.method_37908().field_9236) return; // Only process on server
		if (this.variant == 3 || this.variant == 4) {
			explodeAt(this.method_19538(), this.variant == 4 ? 4.5f : 3.5f, false, this.variant == 4 ? 60.0f : 40.0f, true);
			this.method_31472();
			return;
		}
		if (this.variant == 0) {
			net.minecraft.class_2338 hitPos = blockHitResult.method_17777();
			// Create destruction effect: explode blocks in a small radius
			for (int x = -1; x <= 1; x++) {
				for (int y = -1; y <= 1; y++) {
					for (int z = -1; z <= 1; z++) {
						net.minecraft.class_2338 destroyPos = hitPos.method_10069(x, y, z);
						net.minecraft.class_2248 block = this.method_37908().method_8320(destroyPos).method_26204();
						// Don't destroy certain blocks (like bedrock)
						// Destroy blocks normally
						if (block != net.minecraft.class_2246.field_9987 && block != net.minecraft.class_2246.field_10499 && block != net.minecraft.class_2246.field_10398 && block.method_36555() >= 0.0f) {
							this.method_37908().method_22352(destroyPos, true);
						}
					}
				}
			}
		}
		// Create explosion particles
		if (this.method_37908() instanceof net.minecraft.class_3218 serverWorld) {
			serverWorld.method_14199(net.minecraft.class_2398.field_11236, this.method_23317(), this.method_23318(), this.method_23321(), 3, 0.5, 0.5, 0.5, 0.0);
		}
		// Push through the block and keep moving
		net.minecraft.class_243 vel = this.method_18798();
		this.method_5814(
			this.method_23317() + vel.field_1352 * 0.3,
			this.method_23318() + vel.field_1351 * 0.3,
			this.method_23321() + vel.field_1350 * 0.3
		);
	}
	
	private void explode() {
		this.explodeAt(this.method_19538(), 3.0f, false, 15.0f, true);
	}

	@Override
	public boolean method_5643(net.minecraft.class_1282 source, float amount) {
		// Interactability: player can destroy spheres by attacking them
		if (this.variant == 0 || this.variant == 2) {
			if (source.method_5529() instanceof net.minecraft.class_1657) {
				if (this.method_37908() instanceof net.minecraft.class_3218 sw) {
					sw.method_14199(net.minecraft.class_2398.field_11251, this.method_23317(), this.method_23318(), this.method_23321(), 8, 0.3, 0.3, 0.3, 0.01);
				}
				this.method_31472();
				return true;
			}
		}
		return super.method_5643(source, amount);
	}

	private void explodeStrong(float radius, float damage, boolean breakBlocks) {
		explodeAt(this.method_19538(), radius, true, damage, breakBlocks);
	}

	/**
	 * The box reaches radius times the square root of 3 at its corners. Entity damage is limited
	 * to radius + 1 from the center, and blocks are limited to exactly radius.
	 */
	private void explodeAt(net.minecraft.class_243 center, float radius, boolean damageOwner, float damage, boolean breakBlocks) {
		if (!(this.method_37908() instanceof net.minecraft.class_3218 serverWorld)) return;
		net.minecraft.class_238 aabb = new net.minecraft.class_238(center.field_1352 - radius, center.field_1351 - radius, center.field_1350 - radius,
				center.field_1352 + radius, center.field_1351 + radius, center.field_1350 + radius);
		// Damage entities
		serverWorld.method_8390(net.minecraft.class_1309.class, aabb, e -> true).forEach(e -> {
			if (!damageOwner && this.method_24921() != null && e.method_5628() == this.method_24921().method_5628()) return;
			double dist = e.method_19538().method_1022(center);
			// For example, at radius 3.5, entities whose position is within 4.5 blocks take
			// damage.
			if (dist <= radius + 1.0) {
				e.method_5643(serverWorld.method_48963().method_48819(this, this.method_24921()), damage);
			}
		});
		if (breakBlocks) {
			// Break blocks in sphere volume
			net.minecraft.class_2338 centerPos = net.minecraft.class_2338.method_49638(center);
			// Rounding up makes the cube enclose the sphere. For example, radius 4.5 gives r 5, so
			// 11^3 = 1331 positions are checked.
			int r = (int)Math.ceil(radius);
			for (int x = -r; x <= r; ++x) {
				for (int y = -r; y <= r; ++y) {
					for (int z = -r; z <= r; ++z) {
						net.minecraft.class_2338 p = centerPos.method_10069(x, y, z);
						double dist = p.method_46558().method_1022(center);
						if (dist <= radius) {
							net.minecraft.class_2248 block = serverWorld.method_8320(p).method_26204();
							if (block == net.minecraft.class_2246.field_9987 || block == net.minecraft.class_2246.field_10499 || block == net.minecraft.class_2246.field_10398) continue;
							// Blocks with negative hardness are skipped, in addition to the three
							// blocks listed above.
							if (block.method_36555() >= 0.0f) {
								serverWorld.method_22352(p, true);
							}
						}
					}
				}
			}
		}
		serverWorld.method_14199(net.minecraft.class_2398.field_11221, center.field_1352, center.field_1351, center.field_1350, 1, 0.0, 0.0, 0.0, 0.0);
	}
}
