package com.veltavia.menu;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1109;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_5819;
import net.minecraft.class_746;

/**
 * Client-side enemy cubes that spawn around the map and chase the player. The
 * {@link #active} list holds one entry per spawned cube; the on-screen count is
 * capped at {@link #MAX_ACTIVE}.
 */
public final class EnemyCube {

    /**
     * This sound is looked up in the mod's own namespace.
     */
    private static final class_2960 EXPLOSION_SOUND = new class_2960(AdamMenuClient.MOD_ID, "explosion");

    /** Half-size used for the collision test. */
    private static final double HALF = 0.4;
    /** Base per-tick step, before difficulty scaling. */
    private static final double BASE_STEP = 0.12;
    /** Hitbox half-size for hit detection by a raycast. */
    private static final double HIT_HALF = 0.7;

    /** Hard cap on the number of cubes on screen. */
    private static final int MAX_ACTIVE = 18;

    private static final class Active {
        double x, y, z;
        double rotY;

        Active(double x, double y, double z, double rotY) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.rotY = rotY;
        }
    }

    private static final List<Active> active = new ArrayList<>();

    /**
     * Ticks until the next spawn cycle. Fresh games start with a 25-tick grace
     * period (~1.25s); later cycles fire on the cadence
     * {@link GameState#getSpawnIntervalTicks()} prescribes for the current kill count.
     */
    private static double spawnTimer = 25.0;

    private EnemyCube() {}

    public static List<class_243> getPositions() {
        List<class_243> out = new ArrayList<>(active.size());
        for (Active e : active) out.add(new class_243(e.x, e.y, e.z));
        return out;
    }

    /** Current yaw in radians, parallel to {@link #getPositions()}. */
    public static List<Double> getRotations() {
        List<Double> out = new ArrayList<>(active.size());
        for (Active e : active) out.add(e.rotY);
        return out;
    }

    /** Spawns cubes, advances every cube toward the player and ticks the explosion debris. */
    public static void tick(class_310 client) {
        // With no world or player, everything resets, so the next game starts again with the
        // 25-tick grace period.
        if (client.field_1687 == null || client.field_1724 == null) {
            active.clear();
            CubeDebris.clear();
            spawnTimer = 25.0;
            return;
        }

        // Only the running game moves, spawns and damages; in any other phase
        // all cubes and debris are cleared.
        if (GameState.getPhase() != GameState.Phase.RUNNING) {
            active.clear();
            CubeDebris.clear();
            spawnTimer = 25.0;
            return;
        }

        // Debris only advances while running. Any other phase clears it above.
        CubeDebris.tick();

        // Spawn a batch each time the timer runs out, up to the cap.
        spawnTimer -= 1.0;
        // Each cycle resets the timer from the current score. For example, a score of 0 gives a
        // new batch every 30 ticks.
        if (spawnTimer <= 0) {
            spawnTimer = GameState.getSpawnIntervalTicks();
            int batch = GameState.getSpawnBatchSize();
            // The loop stops at the batch size or at the cap. A failed spawnPoint still uses up an
            // iteration, so a batch can come out smaller.
            for (int i = 0; i != batch && active.size() < MAX_ACTIVE; i++) {
                class_243 p = spawnPoint(client.field_1724);
                if (p != null) {
                    active.add(new Active(p.field_1352, p.field_1351, p.field_1350, Math.random() * Math.PI * 2));
                }
            }
        }

        // For example, difficulty 1.8 with multiplier 1.4 gives 0.12 × 1.8 × 1.4 ≈ 0.30 blocks per
        // tick.
        double step = BASE_STEP * GameState.getDifficulty() * GameState.getSpeedMultiplier();
        // Cubes aim one block above the player's position.
        class_243 target = client.field_1724.method_19538().method_1031(0.0, 1.0, 0.0);

        // Iterating backwards so that a cube removed on contact does not shift unvisited entries.
        for (int i = active.size() - 1; i >= 0; i--) {
            Active e = active.get(i);

            // Move axis by axis against the map's AABBs, so a blocked axis does
            // not stop movement along the others.
            class_243 dir = target.method_1023(e.x, e.y, e.z);
            double len = dir.method_1033();
            // Contact is within 1.3 blocks. gameOver ignores repeat calls, so several cubes
            // touching in one tick each explode but end the game only once.
            if (len < 1.3) {
                active.remove(i);
                explode(client, e.x, e.y, e.z);
                GameState.gameOver(client);
                continue;
            }
            // Scaling by step / len makes the move exactly step long. len is at least 1.3 here, so
            // there is no division by zero.
            class_243 mv = dir.method_1021(step / len);
            double x = e.x;
            double y = e.y;
            double z = e.z;
            // Later axes are tested from the position already updated on earlier axes, so the
            // order x, y, z can change which moves succeed.
            if (!collidesAt(x + mv.field_1352, y, z)) x += mv.field_1352;
            if (!collidesAt(x, y + mv.field_1351, z)) y += mv.field_1351;
            if (!collidesAt(x, y, z + mv.field_1350)) z += mv.field_1350;
            e.x = x;
            e.y = y;
            e.z = z;
            // Spin is a constant 0.07 radians per tick, whatever the speed.
            e.rotY += 0.07;
        }
    }

    /** Fires a shot from the player's eye along the look direction. If it hits a cube, pops it and returns true. */
    public static boolean tryHit(class_310 client) {
        if (client.field_1724 == null) return false;

        class_243 eye = client.field_1724.method_5836(1.0f);
        class_243 look = client.field_1724.method_5828(1.0f);
        // A shot only reaches 60 blocks along the look direction.
        class_243 end = eye.method_1019(look.method_1021(60.0));

        // Only one cube is popped per shot: the one with the highest list index that the ray
        // crosses, not the nearest one.
        for (int i = active.size() - 1; i >= 0; i--) {
            Active e = active.get(i);
            class_238 hit = new class_238(
                    e.x - HIT_HALF, e.y - HIT_HALF, e.z - HIT_HALF,
                    e.x + HIT_HALF, e.y + HIT_HALF, e.z + HIT_HALF
            );
            if (raySegmentIntersects(eye, end, hit)) {
                active.remove(i);
                GameState.addScore();
                explode(client, e.x, e.y, e.z);
                return true;
            }
        }
        return false;
    }

    private static void explode(class_310 client, double x, double y, double z) {
        class_5819 r = class_5819.method_43047();
        client.method_1483().method_4873(new class_1109(
                class_3414.method_47908(EXPLOSION_SOUND),
                class_3419.field_15248,
                0.9f,
                0.95f + (float) r.method_43058() * 0.1f,
                r, x, y, z
        ));
        // Tiny cube fragments burst out of the destroyed cube.
        CubeDebris.spawn(x, y, z);
    }

    /** A random free point 10–70 blocks from the player, or null after 40 failed attempts. */
    private static class_243 spawnPoint(class_746 player) {
        class_5819 r = class_5819.method_43047();
        for (int attempt = 0; attempt < 40; attempt++) {
            // Candidates fall within ±44 on x and z, keeping them 6 blocks inside the arena edge.
            double x = (r.method_43058() * 2.0 - 1.0) * (MapLayout.HALF - 6.0);
            double z = (r.method_43058() * 2.0 - 1.0) * (MapLayout.HALF - 6.0);
            // Spawn between 1.5 and 5 blocks above the floor.
            double y = MapLayout.FLOOR_Y + 1.5 + r.method_43058() * 3.5;

            double dx = x - player.method_23317();
            double dz = z - player.method_23321();
            double dist = Math.sqrt(dx * dx + dz * dz);
            // Distance is measured on the ground plane only, so height is ignored.
            if (dist < 10.0 || dist > 70.0) continue;
            if (collidesAt(x, y, z)) continue;

            return new class_243(x, y, z);
        }
        return null;
    }

    /** Slab test for {@link #tryHit(class_310)}. */
    private static boolean raySegmentIntersects(class_243 o, class_243 e, class_238 b) {
        double dx = e.field_1352 - o.field_1352;
        double dy = e.field_1351 - o.field_1351;
        double dz = e.field_1350 - o.field_1350;
        // t runs from 0 at o to 1 at e, so hits beyond the segment's ends are rejected.
        double tmin = 0.0, tmax = 1.0;
        double[] ors = {o.field_1352, o.field_1351, o.field_1350}, drs = {dx, dy, dz};
        double[] mn = {b.field_1323, b.field_1322, b.field_1321}, mx = {b.field_1320, b.field_1325, b.field_1324};
        for (int i = 0; i != 3; i++) {
            // On a near-parallel axis the slab cannot be entered, so the origin must already lie
            // inside it.
            if (Math.abs(drs[i]) < 1.0e-8) {
                if (ors[i] < mn[i] || ors[i] > mx[i]) return false;
            } else {
                double t1 = (mn[i] - ors[i]) / drs[i];
                double t2 = (mx[i] - ors[i]) / drs[i];
                if (t1 > t2) {
                    double tmp = t1;
                    t1 = t2;
                    t2 = tmp;
                }
                tmin = Math.max(tmin, t1);
                tmax = Math.min(tmax, t2);
                if (tmin > tmax) return false;
            }
        }
        return tmax >= 0.0;
    }

    private static boolean collidesAt(double x, double y, double z) {
        // Sinking the box's bottom below the floor counts as a collision, which keeps cubes from
        // dropping through it.
        if (y - HALF < MapLayout.FLOOR_Y) return true;

        double limit = MapLayout.HALF - HALF;
        // Walls act at ±49.6 on x and z, the arena half-size minus the cube's own half-size.
        if (Math.abs(x) > limit || Math.abs(z) > limit) return true;

        class_238 my = new class_238(x - HALF, y - HALF, z - HALF, x + HALF, y + HALF, z + HALF);
        // This tests against each box's enclosing AABB, so a rotated box blocks a little more than
        // its real shape.
        for (MapLayout.Cube c : MapLayout.cubes()) {
            float[] a = c.aabb();
            class_238 b = new class_238(a[0], a[1], a[2], a[3], a[4], a[5]);
            if (my.method_994(b)) return true;
        }
        return false;
    }
}
