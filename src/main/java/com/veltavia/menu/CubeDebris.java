package com.veltavia.menu;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_243;

/**
 * Client-side explosion debris. When an enemy cube is destroyed, several tiny
 * cube fragments burst out of its centre and arc to the ground, spinning a
 * little as they fall.
 */
public final class CubeDebris {

    /** How many fragments a single explosion throws out. */
    public static final int PIECES = 10;
    /** Half-size of a fragment, in blocks (well under the enemy's {@code 0.4}, so debris stays small). */
    public static final double PIECE_HALF = 0.14;

    /**
     * At 20 ticks per second, 60 ticks is about 3s. Age is checked before moving, so a piece moves
     * 59 times.
     */
    private static final int MAX_AGE = 60;     // ticks — fragments vanish after ~3s
    private static final double GRAVITY = 0.05;
    private static final double DRAG = 0.93;
    private static final double BURST_SPEED = 0.4;

    private static final class Piece {
        double x, y, z;
        double vx, vy, vz;
        double rotY;
        double rotSpeed;
        int age;
    }

    private static final List<Piece> pieces = new ArrayList<>();

    private CubeDebris() {}

    /** Throws out a small burst of fragments from an enemy cube's position. */
    public static void spawn(double x, double y, double z) {
        for (int i = 0; i != PIECES; i++) {
            Piece p = new Piece();
            p.x = x;
            p.y = y;
            p.z = z;
            double ang = Math.random() * Math.PI * 2;
            // Horizontal speed is 0.2–0.4 blocks per tick, with the direction spread evenly around
            // the circle.
            double horiz = BURST_SPEED * (0.5 + Math.random() * 0.5);
            p.vx = Math.cos(ang) * horiz;
            p.vz = Math.sin(ang) * horiz;
            // Upward speed is 0.10–0.30. With gravity at 0.05 per tick, a piece rises for about
            // 2–6 ticks before falling.
            p.vy = 0.10 + Math.random() * 0.20;
            p.rotY = Math.random() * Math.PI * 2;
            // Spin is ±0.125 radians per tick, so some fragments turn each way.
            p.rotSpeed = (Math.random() - 0.5) * 0.25;
            pieces.add(p);
        }
    }

    public static void tick() {
        // Iterating backwards lets remove(i) drop a piece without skipping the next one.
        for (int i = pieces.size() - 1; i >= 0; i--) {
            Piece p = pieces.get(i);
            if (++p.age >= MAX_AGE) {
                pieces.remove(i);
                continue;
            }
            p.vy -= GRAVITY;
            p.x += p.vx;
            p.y += p.vy;
            p.z += p.vz;
            p.vx *= DRAG;
            p.vz *= DRAG;
            // Land and skitter on the floor.
            if (p.y < PIECE_HALF) {
                // Clamping to PIECE_HALF leaves the fragment's bottom resting on y = 0. Damping
                // the horizontal speed lets it slide to a stop.
                p.y = PIECE_HALF;
                p.vy = 0;
                p.vx *= 0.8;
                p.vz *= 0.8;
            }
            p.rotY += p.rotSpeed;
        }
    }

    public static void clear() {
        pieces.clear();
    }

    /**
     * Positions and rotations come from the same list in the same order, so index i matches in
     * both. Read them with no tick in between.
     */
    public static List<class_243> getPositions() {
        List<class_243> out = new ArrayList<>(pieces.size());
        for (Piece p : pieces) out.add(new class_243(p.x, p.y, p.z));
        return out;
    }

    public static List<Double> getRotations() {
        List<Double> out = new ArrayList<>(pieces.size());
        for (Piece p : pieces) out.add(p.rotY);
        return out;
    }
}
