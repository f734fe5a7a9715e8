package com.veltavia.menu;

import net.minecraft.class_1109;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_5819;

/**
 * Schuss-Effekte. Der Trefferpunkt eines Strahls wird clientseitig gegen die statische
 * Map-Geometrie (MapLayout-Cubes) und den Boden bei y = 0 bestimmt.
 */
public final class ShootEffects {

    private static final class_2960 IMPACT_SOUND = new class_2960("nichtmc", "impact");

    private ShootEffects() {}

    /** Einschlag am ersten Trefferpunkt des Schusses: Sound und die vier Explosionspartikel, ohne Treffer nichts. */
    public static void impact(class_310 client) {
        if (client.field_1724 == null) return;

        // Wie EnemyCube.tryHit: vom Auge aus 60 Bloecke entlang der Blickrichtung.
        class_243 eye = client.field_1724.method_5836(1.0f);
        class_243 end = eye.method_1019(client.field_1724.method_5828(1.0f).method_1021(60.0));
        class_243 hit = firstHit(eye, end);
        if (hit == null) return;

        client.method_1483().method_4873(new class_1109(
                class_3414.method_47908(IMPACT_SOUND), class_3419.field_15248,
                0.8f, 1.0f, class_5819.method_43047(), hit.field_1352, hit.field_1351, hit.field_1350));

        // Der Blitz liest seine Startgroesse aus vx.
        client.field_1713.method_3056(NichtmcParticles.EXPLOSION_FLASH, hit.field_1352, hit.field_1351, hit.field_1350, 0.4, 0, 0);
        client.field_1713.method_3056(NichtmcParticles.EXPLOSION_RING, hit.field_1352, hit.field_1351, hit.field_1350, 0, 0, 0);
        client.field_1713.method_3056(NichtmcParticles.EXPLOSION_SMOKE, hit.field_1352, hit.field_1351, hit.field_1350, 0, 0.02, 0);
        client.field_1713.method_3056(NichtmcParticles.EXPLOSION_FRAGMENT, hit.field_1352, hit.field_1351, hit.field_1350, 0, 0.2, 0);
    }

    /** Naechster Trefferpunkt auf einem Cube oder dem Boden, null ohne Treffer. */
    private static class_243 firstHit(class_243 start, class_243 end) {
        // This keeps the smallest t along the segment, which is the hit closest to start.
        double bestT = Double.MAX_VALUE;
        class_243 best = null;

        for (MapLayout.Cube c : MapLayout.cubes()) {
            float[] b = c.aabb();
            class_238 box = new class_238(b[0], b[1], b[2], b[3], b[4], b[5]);
            double t = raySegmentT(start, end, box);
            if (t >= 0 && t < bestT) {
                bestT = t;
                best = lerp(start, end, t);
            }
        }

        double tFloor = floorT(start, end);
        // The floor only wins if it comes strictly before every cube hit.
        if (tFloor >= 0 && tFloor < bestT) {
            best = lerp(start, end, tFloor);
        }
        return best;
    }

    /** Parameter t (0..1) des Strahls am Eintritt in die Box, -1 bei keinem Treffer. */
    private static double raySegmentT(class_243 o, class_243 e, class_238 b) {
        double dx = e.field_1352 - o.field_1352, dy = e.field_1351 - o.field_1351, dz = e.field_1350 - o.field_1350;
        // t is clamped to the segment 0..1, not to an unbounded ray.
        double tmin = 0, tmax = 1;
        double[] ors = {o.field_1352, o.field_1351, o.field_1350};
        double[] drs = {dx, dy, dz};
        double[] mn = {b.field_1323, b.field_1322, b.field_1321};
        double[] mx = {b.field_1320, b.field_1325, b.field_1324};
        for (int i = 0; i < 3; ++i) {
            // On an axis the segment runs parallel to, it misses unless start already lies within
            // that slab.
            if (Math.abs(drs[i]) < 1e-8) {
                if (ors[i] < mn[i] || ors[i] > mx[i]) return -1;
            } else {
                double t1 = (mn[i] - ors[i]) / drs[i], t2 = (mx[i] - ors[i]) / drs[i];
                // The two t values are swapped so t1 is the entry and t2 the exit, whatever the
                // direction's sign.
                if (t1 > t2) { double t = t1; t1 = t2; t2 = t; }
                tmin = Math.max(tmin, t1);
                tmax = Math.min(tmax, t2);
                if (tmin > tmax) return -1;
            }
        }
        // A start inside the box returns 0.
        return tmax >= 0 ? tmin : -1;
    }

    /** Parameter t des Schnitts mit der Ebene y = 0 innerhalb der 100x100-Flaeche, sonst -1. */
    private static double floorT(class_243 o, class_243 e) {
        double dy = e.field_1351 - o.field_1351;
        if (Math.abs(dy) < 1e-8) return -1;
        // For example, a segment from y = 10 to y = -10 gives dy = -20, so t = 0.5.
        double t = (MapLayout.FLOOR_Y - o.field_1351) / dy;
        if (t < 0 || t > 1) return -1;
        // innerhalb der 100x100-Flaeche um den Ursprung?
        double x = o.field_1352 + (e.field_1352 - o.field_1352) * t;
        double z = o.field_1350 + (e.field_1350 - o.field_1350) * t;
        // Only the square from -50 to 50 on x and z counts as floor.
        if (Math.abs(x) > MapLayout.HALF || Math.abs(z) > MapLayout.HALF) return -1;
        return t;
    }

    private static class_243 lerp(class_243 a, class_243 b, double t) {
        return new class_243(
            a.field_1352 + (b.field_1352 - a.field_1352) * t,
            a.field_1351 + (b.field_1351 - a.field_1351) * t,
            a.field_1350 + (b.field_1350 - a.field_1350) * t);
    }
}
