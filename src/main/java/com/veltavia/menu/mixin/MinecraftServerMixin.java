/*
 * Builds the arena into the overworld at the end of createWorlds, but only on class_1132 servers.
 * It sets spawn to (0, 1, 0), sets clear weather for 1000000 ticks, fills a floor at y = 0, raises
 * four outer walls from y 1 to WALL_Y_MAX, and fills each MapLayout cube's box with the same
 * block. setupSpawn is cancelled at its head, so its spawn search never runs.
 */
package com.veltavia.menu.mixin;

import com.veltavia.menu.MapLayout;

import net.minecraft.class_1132;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3949;
import net.minecraft.class_5268;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Baut Boden, Aussenwaende und Hindernisse als solide Bloecke.
 */
@Mixin(MinecraftServer.class)
public abstract class MinecraftServerMixin {

    private static final int CENTER = 0;
    /**
     * For H = 50 the floor spans -50 to 49 (100 blocks) while the walls sit at -50 and 50. The
     * wall at -50 stands on the floor, and the wall at 50 stands one block past it.
     */
    private static final int H = MapLayout.HALF; // Halbe Bodenlaenge
    /**
     * The walls are 12 blocks high, from y 1 to 12 inclusive.
     */
    private static final int WALL_Y_MAX = 12;

    @Inject(method = "createWorlds", at = @At("TAIL"))
    private void nichtmc$setupWorld(class_3949 listener, CallbackInfo ci) {
        MinecraftServer server = (MinecraftServer) (Object) this;
        // Any other server type gets no arena and keeps its own spawn.
        if (!(server instanceof class_1132)) return;
        class_3218 overworld = server.method_30002();
        if (overworld == null) return;

        // Spawn direkt über dem Boden bei (0, 1, 0)
        class_2338 spawn = new class_2338(CENTER, 1, CENTER);
        overworld.method_8554(spawn, 0.0F);

        // Wetter: klar
        overworld.method_27910(1000000, 0, false, false);

        // One mutable position is reused for every block, and each method_10103 call overwrites
        // it.
        class_2338.class_2339 pos = new class_2338.class_2339();

        // Boden bei Y=0, 100x100
        for (int x = -H; x < H; x++) {
            for (int z = -H; z < H; z++) {
                overworld.method_8652(pos.method_10103(x, 0, z),
                        class_2246.field_10499.method_9564(), 3);
            }
        }

        // Aussen-Waende (100x100, Hoehe bis WALL_Y_MAX)
        for (int x = -H; x <= H; x++) {
            // These walls run along z = -H and z = H with x from -H to H inclusive. The next loop
            // covers x = -H and x = H, so the four corner columns are set twice with the same
            // block.
            for (int y = 1; y <= WALL_Y_MAX; y++) {
                overworld.method_8652(pos.method_10103(x, y, -H),
                        class_2246.field_10499.method_9564(), 3);
                overworld.method_8652(pos.method_10103(x, y, H),
                        class_2246.field_10499.method_9564(), 3);
            }
        }
        for (int z = -H; z <= H; z++) {
            for (int y = 1; y <= WALL_Y_MAX; y++) {
                overworld.method_8652(pos.method_10103(-H, y, z),
                        class_2246.field_10499.method_9564(), 3);
                overworld.method_8652(pos.method_10103(H, y, z),
                        class_2246.field_10499.method_9564(), 3);
            }
        }

        // Deckflaechen (Hindernisse) platzieren
        for (MapLayout.Cube cube : MapLayout.cubes()) {
            // The values are read as minX, minY, minZ, maxX, maxY, maxZ and floored, with both
            // ends inclusive. For example, x from -1.5 to 2.0 fills blocks -2 through 2.
            float[] bb = cube.aabb();
            int minX = (int) Math.floor(bb[0]);
            int minY = (int) Math.floor(bb[1]);
            int minZ = (int) Math.floor(bb[2]);
            int maxX = (int) Math.floor(bb[3]);
            int maxY = (int) Math.floor(bb[4]);
            int maxZ = (int) Math.floor(bb[5]);
            for (int x = minX; x <= maxX; x++) {
                // y starts at 1 or above, so a cube never writes into the floor layer at y = 0.
                for (int y = Math.max(minY, 1); y <= maxY; y++) {
                    for (int z = minZ; z <= maxZ; z++) {
                        overworld.method_8652(pos.method_10103(x, y, z),
                                class_2246.field_10499.method_9564(), 3);
                    }
                }
            }
        }
    }

    /**
     * Überspringt die vanilla spawn-Suche, damit die spawn-Position sofort fix bleibt.
     */
    @Inject(method = "setupSpawn", at = @At("HEAD"), cancellable = true)
    private static void nichtmc$skipVanillaSpawnSearch(
            class_3218 world, class_5268 worldProperties,
            boolean bonusChest, boolean debugWorld,
            CallbackInfo ci) {
        // spawnPos wird in nichtmc$setupWorld auf (0,1,0) gesetzt
        ci.cancel();
    }
}
