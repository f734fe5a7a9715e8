// Stand-in for Minecraft 1.20.1 MinecraftClient (class_310): the client, its tick and frame, and the input commands of the README's command table.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import javax.imageio.ImageIO;

import org.joml.Matrix4f;

public class class_310 {
    private static class_310 instance;
    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    public final class_702 field_1713;
    public class_746 field_1724;
    public class_437 field_1755;
    private final class_1041 window = new class_1041();
    private final class_1060 textureManager = new class_1060();
    private final class_1144 soundManager = new class_1144();
    private final class_32 levelStorage;
    private final class_761 worldRenderer = new class_761();
    private final class_329 inGameHud = new class_329();
    private final class_757 gameRenderer = new class_757();
    private final class_765 lightmap = new class_765();
    private final class_4184 camera = new class_4184();
    private final BufferedImage frame = new BufferedImage(854, 480, BufferedImage.TYPE_INT_ARGB);
    private class_1132 server;
    private boolean pendingJoin;
    private boolean running = true;
    private int mouseX;
    private int mouseY;

    public class_310(Path gameDir) {
        instance = this;
        levelStorage = new class_32(gameDir.resolve("saves"));
        field_1713 = new class_702(null, textureManager);
        method_1507(new class_442());
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public class_1060 method_1531() {
        return textureManager;
    }

    public class_32 method_1586() {
        return levelStorage;
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_1132 method_1576() {
        return server;
    }

    public boolean method_1542() {
        return server != null;
    }

    public boolean method_1569() {
        return true;
    }

    public class_7196 method_41735() {
        return new class_7196(this);
    }

    public void method_1490() {
        running = false;
    }

    public boolean running() {
        return running;
    }

    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        // Only the no-world case is handled here; Minecraft also swaps a null screen for the death
        // screen, or requests a respawn, when the player is dead.
        if (screen == null && field_1687 == null) screen = new class_442();
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }

    /** Shows the screen, stops the integrated server and every sound, drops world, player and server. */
    public void method_18096(class_437 screen) {
        method_1507(screen);
        if (server != null) server.stop();
        soundManager.playing().clear();
        server = null;
        field_1687 = null;
        field_1724 = null;
        pendingJoin = false;
        field_1713.method_3045(null);
    }

    public void method_18099() {
        method_18096(new class_424(class_2561.method_43471("menu.savingLevel")));
    }

    /** Host: the loader hands over the started server; the player joins at the end of the next tick. */
    void startIntegratedServer(class_1132 server) {
        this.server = server;
        pendingJoin = true;
    }

    /** A left click in a world; the plain game has nothing to hit here. */
    private boolean method_1536() {
        return false;
    }

    public void method_20539(boolean pauseOnly) {
        // pauseOnly is ignored here; in Minecraft it decides whether the pause menu shows its
        // buttons.
        method_1507(new PauseScreen());
    }

    public void method_1574() {
        if (field_1755 != null) field_1755.method_25393();
        // The server ticks on the client's thread, once per client tick; Minecraft's integrated
        // server runs on its own thread at its own pace.
        if (server != null) server.tick();
        if (pendingJoin) join();
        field_1713.method_3057();
        soundManager.tick();
    }

    private void join() {
        pendingJoin = false;
        method_1507(new class_434());
        class_2338 spawn = server.method_30002().spawn();
        field_1687 = new class_638();
        field_1724 = new class_746(UUID.randomUUID());
        field_1724.method_5814(spawn.x(), spawn.y(), spawn.z());
        server.method_3760().add(new class_3222(field_1724));
        field_1713.method_3045(field_1687);
    }

    public void method_1523(boolean tick) {
        // The tick flag is ignored; Minecraft runs the due client ticks inside render when it is
        // true, so here ticks come only from method_1574 calls.
        class_289.FRAME.clear();
        if (field_1687 != null && field_1724 != null) {
            camera.update(field_1724);
            class_758.method_3210(camera, 0, field_1687, 12, 0);
            class_758.method_3211(camera, class_758.class_4596.field_20946, 192, false, 0);
            class_4587 matrices = new class_4587();
            matrices.method_23760().method_23761().rotateX((float) Math.toRadians(field_1724.pitch()))
                    .rotateY((float) Math.toRadians(field_1724.yaw() + 180));
            worldRenderer.method_22710(matrices, 0, 0, true, camera, gameRenderer, lightmap, new Matrix4f());
        }
        float[] c = RenderSystem.CLEAR_COLOR;
        Graphics2D g = frame.createGraphics();
        g.setColor(new Color(c[0], c[1], c[2]));
        g.fillRect(0, 0, frame.getWidth(), frame.getHeight());
        g.dispose();
        class_332 context = new class_332(this, frame);
        if (field_1687 != null) inGameHud.method_1753(context, 0);
        if (field_1755 != null) field_1755.method_25394(context, mouseX, mouseY, 0);
    }

    /** Host: runs one input command (the README's command table); false once the client has stopped. */
    public boolean command(String line, PrintStream out) throws IOException {
        String[] a = line.trim().split("\\s+");
        switch (a[0]) {
            case "tick" -> {
                int n = a.length > 1 ? Integer.parseInt(a[1]) : 1;
                for (int i = 0; i < n && running; i++) {
                    method_1574();
                    method_1523(true);
                }
            }
            case "mouse" -> moveMouse(a);
            case "click" -> {
                moveMouse(a);
                if (field_1755 != null) field_1755.method_25402(mouseX, mouseY, 0);
                else if (field_1687 != null) method_1536();
            }
            case "drag" -> {
                int dx = Integer.parseInt(a[1]) - mouseX;
                int dy = Integer.parseInt(a[2]) - mouseY;
                moveMouse(a);
                if (field_1755 != null) field_1755.method_25403(mouseX, mouseY, 0, dx, dy);
            }
            case "key" -> key(a[1]);
            case "look" -> {
                if (field_1724 != null) {
                    field_1724.method_36456(Float.parseFloat(a[1]));
                    field_1724.method_36457(Float.parseFloat(a[2]));
                }
            }
            case "walk" -> walk(Integer.parseInt(a[1]));
            case "screenshot" -> ImageIO.write(frame, "png", new File(a[1]));
            case "draws" -> Files.writeString(Path.of(a[1]), draws());
            case "block" -> out.println("block: " + (server == null ? "none" : server.method_30002().method_8320(
                    new class_2338(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3])))));
            case "status" -> status(out);
            case "quit" -> method_1490();
            default -> out.println("unknown command: " + line);
        }
        return running;
    }

    private void moveMouse(String[] a) {
        mouseX = Integer.parseInt(a[1]);
        mouseY = Integer.parseInt(a[2]);
    }

    private void key(String name) {
        switch (name) {
            case "ESCAPE" -> {
                if (field_1755 != null) field_1755.method_25404(256, 0, 0);
                else if (field_1687 != null) method_20539(false);
            }
            case "SPACE" -> {
                if (field_1755 == null && field_1724 != null) field_1724.jump();
            }
            case "F5" -> field_1690.method_31043(field_1690.method_31044().method_31036());
            case "E" -> {
                if (field_1724 != null) method_1507(new InventoryScreen());
            }
            default -> System.out.println("unknown key: " + name);
        }
    }

    /** Walks along the look on the ground, a vanilla step sound each block. */
    private void walk(int blocks) {
        if (field_1724 == null) return;
        double yaw = Math.toRadians(field_1724.yaw());
        for (int i = 0; i < blocks; i++) {
            field_1724.method_5814(field_1724.method_23317() - Math.sin(yaw), field_1724.method_23318(),
                    field_1724.method_23321() + Math.cos(yaw));
            soundManager.method_4873(new class_1109(class_3414.method_47908(new class_2960("minecraft", "block.stone.step")),
                    class_3419.field_15248, 0.15f, 1.0f, class_5819.method_43047(),
                    field_1724.method_23317(), field_1724.method_23318(), field_1724.method_23321()));
        }
    }

    private String draws() {
        StringBuilder sb = new StringBuilder();
        for (class_289.Draw draw : class_289.FRAME) {
            sb.append(draw.mode()).append(' ').append(draw.texture()).append(' ').append(draw.vertices().size()).append('\n');
            for (double[] v : draw.vertices()) sb.append(v[0]).append(' ').append(v[1]).append(' ').append(v[2]).append('\n');
        }
        return sb.toString();
    }

    private void status(PrintStream out) {
        out.println("screen: " + (field_1755 == null ? "none" : field_1755.getClass().getSimpleName()));
        out.println("world: " + (field_1687 != null));
        out.println("player: " + (field_1724 == null ? "none" : String.format(Locale.ROOT, "%s %s %s %s %s",
                field_1724.method_23317(), field_1724.method_23318(), field_1724.method_23321(), field_1724.yaw(), field_1724.pitch())));
        if (server != null) {
            class_3218 world = server.method_30002();
            out.println("spawn: " + world.spawn().x() + " " + world.spawn().y() + " " + world.spawn().z());
            out.println("time: " + world.timeOfDay());
            out.println("raining: " + world.method_8419());
            out.println("clear weather: " + world.clearWeatherTime());
            out.println("rules: " + server.method_3767());
        }
        out.println("perspective: " + field_1690.method_31044());
        out.println("fov: " + field_1690.method_41808().method_41753());
        float[] c = RenderSystem.CLEAR_COLOR;
        out.println("clear colour: " + c[0] + " " + c[1] + " " + c[2] + " " + c[3]);
        out.println("fog: " + RenderSystem.fogStart + " " + RenderSystem.fogEnd);
        List<String> sounds = new ArrayList<>();
        for (class_1113 s : soundManager.playing()) sounds.add(String.format(Locale.ROOT, "%s@%.2f", s.method_4775(), s.volume()));
        out.println("sounds: " + String.join(" ", sounds));
        Map<String, Integer> particles = new TreeMap<>();
        for (class_703 p : field_1713.particles()) particles.merge(p.getClass().getSimpleName(), 1, Integer::sum);
        out.println("particles: " + particles);
        List<String> draws = new ArrayList<>();
        for (class_289.Draw d : class_289.FRAME) draws.add(d.mode() + " " + d.texture() + " " + d.vertices().size());
        out.println("draws: " + String.join(", ", draws));
    }

    /** Host: the plain pause menu. */
    public static class PauseScreen extends class_437 {
        PauseScreen() {
            super(class_2561.method_43471("menu.game"));
        }
    }

    /** Host: the plain inventory. */
    public static class InventoryScreen extends class_437 {
        InventoryScreen() {
            super(class_2561.method_43471("container.inventory"));
        }
    }
}
