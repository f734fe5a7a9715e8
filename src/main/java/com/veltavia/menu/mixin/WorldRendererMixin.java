/*
 * Replaces what the world renderer shows: the vanilla sky is cancelled and a textured quad is
 * drawn in its place, and block outlines are suppressed. Once the vanilla render returns, a floor,
 * the MapLayout cubes, the enemy cubes and the debris pieces are drawn in that order. Each draw
 * helper begins the shared tessellator buffer, fills it with position, texture and colour vertices
 * and ends it with one draw, so the helpers run one after another. Vertices are shifted by the
 * camera position on the CPU, while the camera rotation comes through the model-view stack, which
 * each hook pushes and pops in pairs.
 */
package com.veltavia.menu.mixin;

import com.veltavia.menu.CubeDebris;
import com.veltavia.menu.EnemyCube;
import com.veltavia.menu.MapLayout;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.minecraft.class_243;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_757;
import net.minecraft.class_761;
import net.minecraft.class_765;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Zeichnet die Spielwelt per Rendering-Hook.
 */
@Mixin(class_761.class)
public abstract class WorldRendererMixin {

    /**
     * All four textures are in the nichtmc namespace; the debris reuses the enemy texture.
     */
    private static final class_2960 BODEN_TEXTURE =
            new class_2960("nichtmc", "textures/bodentextur.png");
    private static final class_2960 WUERFEL_TEXTURE =
            new class_2960("nichtmc", "textures/wuerfeltextur.png");
    private static final class_2960 SKY_TEXTURE =
            new class_2960("nichtmc", "textures/sky.png");
    private static final class_2960 ENEMY_TEXTURE =
            new class_2960("nichtmc", "textures/enemytextur.png");

    // Konstantes Licht
    private static final float[] LIGHT_DIR = normalize(0.4f, 1.0f, 0.6f);

    // ---- Vanilla-Sky ersetzen, Block-Outline unterdrücken ----

    @Inject(method = "renderSky(Lnet/minecraft/client/util/math/MatrixStack;Lorg/joml/Matrix4f;FLnet/minecraft/client/render/Camera;ZLjava/lang/Runnable;)V",
            at = @At("HEAD"), cancellable = true)
    private void nichtmc$noVanillaSky(class_4587 matrices, Matrix4f projectionMatrix,
            float tickDelta, class_4184 camera, boolean thickFog, Runnable fogCallback, CallbackInfo ci) {
        // Cancelling skips the whole vanilla sky pass, and the replacement is drawn at the same
        // point in the frame.
        ci.cancel();
        nichtmc$drawSkyBox();
    }

    @Inject(method = "drawBlockOutline",
            at = @At("HEAD"), cancellable = true)
    private void nichtmc$noBlockOutline(CallbackInfo ci) {
        // Cancelled unconditionally, so no outline is drawn around any targeted block.
        ci.cancel();
    }

    // ---- Boden, Würfel, Gegner, Debris ----

    @Inject(method = "render", at = @At("RETURN"))
    private void nichtmc$drawWorld(class_4587 matrices, float tickDelta, long limitTime,
            boolean renderBlockOutline, class_4184 camera,
            class_757 gameRenderer,
            class_765 lightmapTextureManager,
            Matrix4f projectionMatrix, CallbackInfo ci) {

        // Every vertex below subtracts this position, so geometry is sent relative to the camera
        // and only the rotation is left for the matrix.
        class_243 cam = camera.method_19326();
        float ox = (float) cam.field_1352;
        float oy = (float) cam.field_1351;
        float oz = (float) cam.field_1350;

        // Kamera-Matrix auf den Model-View-Stack anwenden
        class_4587 modelView = RenderSystem.getModelViewStack();
        // The push here is matched by the pop at the end. Without that pop, the camera matrix would
        // stay on the shared model-view stack for the rest of the frame.
        modelView.method_22903();
        // Multiplies in the position matrix on top of the given stack, which supplies the camera
        // rotation; applyModelViewMatrix then uploads the result for the shader.
        modelView.method_34425(matrices.method_23760().method_23761());
        RenderSystem.applyModelViewMatrix();
        RenderSystem.setShader(class_757::method_34543);
        RenderSystem.setShaderColor(1, 1, 1, 1);
        // Depth test and depth writes stay on, so the four passes occlude each other correctly in
        // any draw order.
        RenderSystem.enableDepthTest();
        RenderSystem.depthMask(true);
        // With culling off, both sides of every triangle and quad are drawn, so the winding order
        // in the face tables does not decide visibility.
        RenderSystem.disableCull();
        RenderSystem.disableBlend();
        // Fog starts at 500 units and is full at 1500, the same range drawSkyBox restores at its
        // end.
        RenderSystem.setShaderFogStart(500f);
        RenderSystem.setShaderFogEnd(1500f);

        nichtmc$drawFloor(ox, oy, oz);
        nichtmc$drawCubes(ox, oy, oz);
        nichtmc$drawEnemy(ox, oy, oz);
        nichtmc$drawDebris(ox, oy, oz);

        // Pops the camera matrix pushed above and re-uploads the previous model-view, so later
        // rendering in the frame does not inherit it.
        modelView.method_22909();
        RenderSystem.applyModelViewMatrix();
        RenderSystem.enableCull();
    }

    // ---- Boden ----

    private static void nichtmc$drawFloor(float ox, float oy, float oz) {
        // h is half the floor's side, so the square spans -h to h on x and z at height 0, before
        // the camera offset is subtracted.
        final float h = MapLayout.HALF;
        final int col = 229;
        final float tile = 6;

        RenderSystem.setShader(class_757::method_34543);
        RenderSystem.setShaderTexture(0, BODEN_TEXTURE);

        float u1 = 0;
        // The UV runs from 0 to 2h/6, so one texture repeat spans 6 world units; with h = 30 the
        // floor is 60 units wide and u2 is 10.
        float u2 = 2 * h / tile;

        class_287 bb = class_289.method_1348().method_1349();
        // Triangles mode takes three vertices per primitive, which is why six vertices follow for
        // the two halves of the square.
        bb.method_1328(class_293.class_5596.field_27379, class_290.field_1575);

        // The floor is drawn as two triangles (-h,-h)-(h,-h)-(h,h) and (-h,-h)-(h,h)-(-h,h).
        // Together they cover the square.
        bb.method_22912(-h - ox, -oy, -h - oz).method_22913(u1, u1).method_1336(col, col, col, 255).method_1344();
        bb.method_22912(h - ox, -oy, -h - oz).method_22913(u2, u1).method_1336(col, col, col, 255).method_1344();
        bb.method_22912(h - ox, -oy, h - oz).method_22913(u2, u2).method_1336(col, col, col, 255).method_1344();

        bb.method_22912(-h - ox, -oy, -h - oz).method_22913(u1, u1).method_1336(col, col, col, 255).method_1344();
        bb.method_22912(h - ox, -oy, h - oz).method_22913(u2, u2).method_1336(col, col, col, 255).method_1344();
        bb.method_22912(-h - ox, -oy, h - oz).method_22913(u1, u2).method_1336(col, col, col, 255).method_1344();

        // Ends the buffer and issues the draw with the shader and texture set above.
        class_289.method_1348().method_1350();
    }

    // ---- Würfel ----

    private static void nichtmc$drawCubes(float ox, float oy, float oz) {
        RenderSystem.setShader(class_757::method_34543);
        RenderSystem.setShaderTexture(0, WUERFEL_TEXTURE);

        class_287 bb = class_289.method_1348().method_1349();
        // Quads mode: each face below adds four vertices, one per corner, in the order given by
        // the face table.
        bb.method_1328(class_293.class_5596.field_27382, class_290.field_1575);

        for (MapLayout.Cube c : MapLayout.cubes()) {
            // rotY is treated as degrees and converted here, while the enemy and debris rotations
            // are used as radians directly.
            double rad = Math.toRadians(c.rotY);
            float cos = (float) Math.cos(rad);
            float sin = (float) Math.sin(rad);
            float hw = c.w / 2f, hh = c.h / 2f, hd = c.d / 2f;

            float[][] p = new float[8][3];
            int idx = 0;
            // Because sy is the outer loop and sz the inner, corner index = 4*(sy>0) + 2*(sx>0) +
            // (sz>0). So 0 is (-x,-y,-z), 3 is (+x,-y,+z) and 7 is (+x,+y,+z), which the face
            // table relies on.
            for (int sy = -1; sy <= 1; sy += 2)
                for (int sx = -1; sx <= 1; sx += 2)
                    for (int sz = -1; sz <= 1; sz += 2) {
                        float lx = sx * hw, ly = sy * hh, lz = sz * hd;
                        // Rotates the local corner about the vertical axis through (c.x, c.z); at
                        // rotY 90, cos 0 and sin 1 turn local (hw, 0, 0) into (c.x, c.z + hw).
                        p[idx][0] = c.x + lx * cos - lz * sin;
                        // The centre height is c.h/2, so ly of -hh and +hh put the bottom at 0 and
                        // the top at c.h, and each cube stands on the floor.
                        p[idx][1] = c.h / 2f + ly;
                        p[idx][2] = c.z + lx * sin + lz * cos;
                        idx++;
                    }

            // Faces als Eckindizes:
            // Top +Y:     4,6,7,5
            // Bottom -Y:  0,2,3,1
            // Front +Z:   1,3,7,5
            // Back  -Z:   0,4,6,2
            // Right +X:   2,6,7,3
            // Left  -X:   0,1,5,4
            int[][] faces = {
                {4,6,7,5}, {0,2,3,1}, {1,3,7,5},
                {0,4,6,2}, {2,6,7,3}, {0,1,5,4}
            };
            // The normals are the unrotated axis directions, so a face's brightness depends on
            // which local face it is, not on rotY.
            float[][] normals = {
                {0,1,0}, {0,-1,0}, {0,0,1},
                {0,0,-1}, {1,0,0}, {-1,0,0}
            };

            for (int f = 0; f < 6; f++) {
                // Dot product of the face normal with the fixed light direction, clamped at 0 for
                // faces turned away from it.
                float slope = Math.max(0,
                        normals[f][0]*LIGHT_DIR[0] + normals[f][1]*LIGHT_DIR[1] + normals[f][2]*LIGHT_DIR[2]);
                // Maps slope 0..1 to brightness 0.5..1. LIGHT_DIR is about (0.324, 0.811, 0.487),
                // so the top gets 230, +Z gets 189, +X gets 168, and the bottom, -Z and -X faces
                // get 127.
                float b = 0.5f + 0.5f * slope;
                int col = (int)(b * 255);
                int[] q = faces[f];
                // The UV corners (0,0), (1,0), (1,1) and (0,1) stretch the whole texture over each
                // face, whatever the face's size.
                bb.method_22912(p[q[0]][0]-ox, p[q[0]][1]-oy, p[q[0]][2]-oz).method_22913(0,0)
                        .method_1336(col,col,col,255).method_1344();
                bb.method_22912(p[q[1]][0]-ox, p[q[1]][1]-oy, p[q[1]][2]-oz).method_22913(1,0)
                        .method_1336(col,col,col,255).method_1344();
                bb.method_22912(p[q[2]][0]-ox, p[q[2]][1]-oy, p[q[2]][2]-oz).method_22913(1,1)
                        .method_1336(col,col,col,255).method_1344();
                bb.method_22912(p[q[3]][0]-ox, p[q[3]][1]-oy, p[q[3]][2]-oz).method_22913(0,1)
                        .method_1336(col,col,col,255).method_1344();
            }
        }
        // One draw covers every cube in the list.
        class_289.method_1348().method_1350();
    }

    // ---- Gegner ----

    private static void nichtmc$drawEnemy(float ox, float oy, float oz) {
        List<class_243> positions = EnemyCube.getPositions();
        // With no enemies, no buffer is begun and nothing is drawn.
        if (positions.isEmpty()) return;
        // Rotations are read by the same index as positions, so this list must hold at least as
        // many entries as the position list.
        List<Double> rots = EnemyCube.getRotations();

        RenderSystem.setShader(class_757::method_34543);
        RenderSystem.setShaderTexture(0, ENEMY_TEXTURE);

        class_287 bb = class_289.method_1348().method_1349();
        bb.method_1328(class_293.class_5596.field_27382, class_290.field_1575);

        for (int ci = 0; ci < positions.size(); ci++) {
            class_243 p = positions.get(ci);
            double rad = rots.get(ci);
            float cos = (float) Math.cos(rad);
            float sin = (float) Math.sin(rad);
            // A half-size of 0.4 gives a 0.8-unit cube centred on the position itself, unlike the
            // map cubes, which rest on the floor.
            float hw = 0.4f, cx = (float) p.field_1352, cy = (float) p.field_1351, cz = (float) p.field_1350;

            float[][] pt = new float[8][3];
            int idx = 0;
            for (int sy = -1; sy <= 1; sy += 2)
                for (int sx = -1; sx <= 1; sx += 2)
                    for (int sz = -1; sz <= 1; sz += 2) {
                        // All three half-extents are equal, so each enemy is a true cube; the
                        // corner order matches the face table as for the map cubes.
                        float lx = sx * hw, ly = sy * hw, lz = sz * hw;
                        pt[idx][0] = cx + lx * cos - lz * sin;
                        pt[idx][1] = cy + ly;
                        pt[idx][2] = cz + lx * sin + lz * cos;
                        idx++;
                    }

            int[][] faces = {
                {4,6,7,5}, {0,2,3,1}, {1,3,7,5},
                {0,4,6,2}, {2,6,7,3}, {0,1,5,4}
            };
            float[][] normals = {
                {0,1,0}, {0,-1,0}, {0,0,1},
                {0,0,-1}, {1,0,0}, {-1,0,0}
            };

            for (int f = 0; f < 6; f++) {
                float slope = Math.max(0,
                        normals[f][0]*LIGHT_DIR[0] + normals[f][1]*LIGHT_DIR[1] + normals[f][2]*LIGHT_DIR[2]);
                float b = 0.5f + 0.5f * slope;
                int col = (int)(b * 255);
                int[] q = faces[f];
                bb.method_22912(pt[q[0]][0]-ox, pt[q[0]][1]-oy, pt[q[0]][2]-oz).method_22913(0,0)
                        .method_1336(col,col,col,255).method_1344();
                bb.method_22912(pt[q[1]][0]-ox, pt[q[1]][1]-oy, pt[q[1]][2]-oz).method_22913(1,0)
                        .method_1336(col,col,col,255).method_1344();
                bb.method_22912(pt[q[2]][0]-ox, pt[q[2]][1]-oy, pt[q[2]][2]-oz).method_22913(1,1)
                        .method_1336(col,col,col,255).method_1344();
                bb.method_22912(pt[q[3]][0]-ox, pt[q[3]][1]-oy, pt[q[3]][2]-oz).method_22913(0,1)
                        .method_1336(col,col,col,255).method_1344();
            }
        }
        // One draw covers all enemies.
        class_289.method_1348().method_1350();
    }

    // ---- Debris ----

    private static void nichtmc$drawDebris(float ox, float oy, float oz) {
        List<class_243> positions = CubeDebris.getPositions();
        // Returns early when there is no debris, the same way as for enemies.
        if (positions.isEmpty()) return;
        // Read by the same index as the positions, like the enemy rotations.
        List<Double> rots = CubeDebris.getRotations();

        // Every piece shares one half-size from CubeDebris, converted once outside the loop.
        float hw = (float) CubeDebris.PIECE_HALF;

        RenderSystem.setShader(class_757::method_34543);
        RenderSystem.setShaderTexture(0, ENEMY_TEXTURE);

        class_287 bb = class_289.method_1348().method_1349();
        bb.method_1328(class_293.class_5596.field_27382, class_290.field_1575);

        // Corner generation, face order and shading are the same as in drawEnemy; only the
        // half-size differs.
        for (int ci = 0; ci < positions.size(); ci++) {
            class_243 p = positions.get(ci);
            double rad = rots.get(ci);
            float cos = (float) Math.cos(rad);
            float sin = (float) Math.sin(rad);
            float cx = (float) p.field_1352, cy = (float) p.field_1351, cz = (float) p.field_1350;

            float[][] pt = new float[8][3];
            int idx = 0;
            for (int sy = -1; sy <= 1; sy += 2)
                for (int sx = -1; sx <= 1; sx += 2)
                    for (int sz = -1; sz <= 1; sz += 2) {
                        float lx = sx * hw, ly = sy * hw, lz = sz * hw;
                        pt[idx][0] = cx + lx * cos - lz * sin;
                        pt[idx][1] = cy + ly;
                        pt[idx][2] = cz + lx * sin + lz * cos;
                        idx++;
                    }

            int[][] faces = {
                {4,6,7,5}, {0,2,3,1}, {1,3,7,5},
                {0,4,6,2}, {2,6,7,3}, {0,1,5,4}
            };
            float[][] normals = {
                {0,1,0}, {0,-1,0}, {0,0,1},
                {0,0,-1}, {1,0,0}, {-1,0,0}
            };

            for (int f = 0; f < 6; f++) {
                float slope = Math.max(0,
                        normals[f][0]*LIGHT_DIR[0] + normals[f][1]*LIGHT_DIR[1] + normals[f][2]*LIGHT_DIR[2]);
                float b = 0.5f + 0.5f * slope;
                int col = (int)(b * 255);
                int[] q = faces[f];
                bb.method_22912(pt[q[0]][0]-ox, pt[q[0]][1]-oy, pt[q[0]][2]-oz).method_22913(0,0)
                        .method_1336(col,col,col,255).method_1344();
                bb.method_22912(pt[q[1]][0]-ox, pt[q[1]][1]-oy, pt[q[1]][2]-oz).method_22913(1,0)
                        .method_1336(col,col,col,255).method_1344();
                bb.method_22912(pt[q[2]][0]-ox, pt[q[2]][1]-oy, pt[q[2]][2]-oz).method_22913(1,1)
                        .method_1336(col,col,col,255).method_1344();
                bb.method_22912(pt[q[3]][0]-ox, pt[q[3]][1]-oy, pt[q[3]][2]-oz).method_22913(0,1)
                        .method_1336(col,col,col,255).method_1344();
            }
        }
        // One draw covers all pieces.
        class_289.method_1348().method_1350();
    }

    // ---- Himmel ----

    private static void nichtmc$drawSkyBox() {
        RenderSystem.disableBlend();
        // Depth writes are off, so the sky quad leaves the depth buffer untouched and does not
        // hide anything drawn after it.
        RenderSystem.depthMask(false);
        RenderSystem.enableDepthTest();
        RenderSystem.disableCull();
        // Fog is pushed out to 10 million and 100 million units, so the sky quad, 100 units away,
        // is not fogged.
        RenderSystem.setShaderFogStart(10_000_000f);
        RenderSystem.setShaderFogEnd(100_000_000f);
        RenderSystem.setShader(class_757::method_34543);
        RenderSystem.setShaderColor(1, 1, 1, 1);
        RenderSystem.setShaderTexture(0, SKY_TEXTURE);

        // Sky mit Einheitsmatrix rendern
        class_4587 modelView = RenderSystem.getModelViewStack();
        modelView.method_22903();
        // Loading the identity drops the camera transform, so the quad stays fixed on screen in
        // any view direction; only the projection still applies.
        modelView.method_34426();
        RenderSystem.applyModelViewMatrix();

        class_287 bb = class_289.method_1348().method_1349();
        bb.method_1328(class_293.class_5596.field_27382, class_290.field_1575);
        // The quad lies at z = -100, in front of the viewer in view space. Its half-width of 1000
        // at depth 100 covers any field of view below about 168 degrees, with the full texture
        // stretched once across it.
        bb.method_22912(-1000, -1000, -100).method_22913(0,0).method_1336(255,255,255,255).method_1344();
        bb.method_22912( 1000, -1000, -100).method_22913(1,0).method_1336(255,255,255,255).method_1344();
        bb.method_22912( 1000,  1000, -100).method_22913(1,1).method_1336(255,255,255,255).method_1344();
        bb.method_22912(-1000,  1000, -100).method_22913(0,1).method_1336(255,255,255,255).method_1344();
        class_289.method_1348().method_1350();

        // Pops the identity matrix and re-uploads the previous model-view, then restores culling
        // and depth writes and sets black fog from 500 to 1500.
        modelView.method_22909();
        RenderSystem.applyModelViewMatrix();
        RenderSystem.enableCull();
        RenderSystem.depthMask(true);
        RenderSystem.setShaderFogColor(0, 0, 0);
        RenderSystem.setShaderFogStart(500f);
        RenderSystem.setShaderFogEnd(1500f);
    }

    // ---- Helfer ----

    private static float[] normalize(float x, float y, float z) {
        // Divides each component by the vector's length; for (0.4, 1, 0.6) the length is
        // sqrt(1.52), about 1.233.
        float l = (float) Math.sqrt(x * x + y * y + z * z);
        return new float[]{x/l, y/l, z/l};
    }
}
