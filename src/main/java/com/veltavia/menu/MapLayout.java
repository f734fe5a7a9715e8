package com.veltavia.menu;

import java.util.List;

/**
 * The map: a walled arena with a few boxes standing on the floor.
 *
 * <p>All coordinates are relative to the centre of the arena. The arena floor
 * is at {@value #FLOOR_Y}.
 *
 * <p>Every piece is a yawed box. {@link Cube#aabb()} returns the axis-aligned
 * bounding box that encloses the rotated shape, so collision is somewhat more
 * generous than the shape itself.
 */
public final class MapLayout {

    /** Half the arena's size, in blocks from the centre. */
    public static final int HALF = 50;
    /** World-space y of the floor's top surface (everything sits on this). */
    public static final int FLOOR_Y = 0;

    /**
     * One box. {@code x}/{@code z} are the box's centre on the ground plane,
     * {@code w}/{@code d} its footprint (before {@code rotY}), {@code h} its
     * full height.
     */
    public static final class Cube {
        /**
         * rotY is in degrees (see aabb).
         */
        public final float x, z, w, d, h, rotY;

        public Cube(float x, float z, float w, float d, float h, float rotY) {
            this.x = x;
            this.z = z;
            this.w = w;
            this.d = d;
            this.h = h;
            this.rotY = rotY;
        }

        /** {@code [minX, minY, minZ, maxX, maxY, maxZ]} of the rotated shape's bounds. */
        public float[] aabb() {
            double a = Math.toRadians(rotY);
            float cos = (float) Math.cos(a);
            float sin = (float) Math.sin(a);
            float hw = w / 2.0f;
            float hd = d / 2.0f;
            // The extremes start at opposite limits, so the first corner always sets all four.
            float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE;
            float minZ = Float.MAX_VALUE, maxZ = -Float.MAX_VALUE;
            // The rotated box is bounded by its four corners — extremes are there.
            for (int sx = -1; sx <= 1; sx += 2) {
                for (int sz = -1; sz <= 1; sz += 2) {
                    float lx = sx * hw;
                    float lz = sz * hd;
                    // This is a rotation of the corner about the box centre. With rotY 0 it gives
                    // plain ±hw and ±hd.
                    float rx = lx * cos - lz * sin;
                    float rz = lx * sin + lz * cos;
                    if (rx < minX) minX = rx;
                    if (rx > maxX) maxX = rx;
                    if (rz < minZ) minZ = rz;
                    if (rz > maxZ) maxZ = rz;
                }
            }
            // The top is h itself, not FLOOR_Y + h. The two agree only because the floor is at 0.
            return new float[]{x + minX, FLOOR_Y, z + minZ, x + maxX, h, z + maxZ};
        }
    }

    private MapLayout() {}

    /**
     * The boxes placed in the arena.
     */
    public static List<Cube> cubes() {
        // This returns a new immutable list on every call. collidesAt calls it for each axis test
        // of each cube, every tick.
        return List.of(
                new Cube(-30, -25, 6.25f, 5, 6, 0),
                new Cube(25, -30, 6.25f, 5, 6, 0),
                new Cube(0, 22, 7.90f, 7.5f, 6, 0),
                new Cube(28, 22, 7.5f, 6.6f, 6, 0),
                new Cube(-28, 22, 6.6f, 7.5f, 6, 0),
                new Cube(10, -35, 7.8f, 7.2f, 6, 0),
                new Cube(-12, -5, 5, 5, 6, 0),
                new Cube(35, 5, 5.5f, 5.5f, 6, 0)
        );
    }
}
