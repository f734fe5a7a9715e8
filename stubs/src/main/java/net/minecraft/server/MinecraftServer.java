// Stand-in for Minecraft 1.20.1 MinecraftServer: creates the overworld, runs queued tasks, ticks the world.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;

import net.minecraft.class_1928;
import net.minecraft.class_1940;
import net.minecraft.class_2338;
import net.minecraft.class_2794;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_3949;
import net.minecraft.class_5268;

public abstract class MinecraftServer implements Executor {
    private final class_1940 levelInfo;
    private final class_2794 generator;
    private final class_3324 playerManager = new class_3324() { };
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private class_3218 overworld;
    private boolean running;

    protected MinecraftServer(class_1940 levelInfo, class_2794 generator) {
        this.levelInfo = levelInfo;
        this.generator = generator;
    }

    /** Host: builds the worlds; the server runs from then on. */
    public void start() {
        method_3786(new class_3949() { });
        running = true;
    }

    protected void method_3786(class_3949 listener) {
        overworld = new class_3218(this, generator.layers());
        method_27901(overworld, new class_5268() { }, false, false);
    }

    /** The plain spawn search. */
    private static void method_27901(class_3218 world, class_5268 worldProperties, boolean bonusChest, boolean debugWorld) {
        System.out.println("[server] searching for a spawn point");
        // Fixed spawn at 0, 64, 0 with angle 0, unlike Minecraft, which searches the generated
        // terrain for one.
        world.method_8554(new class_2338(0, 64, 0), 0.0f);
    }

    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** Host: one server tick, its queued tasks, then the overworld. */
    public void tick() {
        while (!tasks.isEmpty()) tasks.poll().run();
        overworld.method_18765(() -> true);
    }

    public class_3218 method_30002() {
        return overworld;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_1928 method_3767() {
        return levelInfo.rules();
    }

    public boolean method_3806() {
        return running;
    }

    /** Host: stops the server and closes its world. */
    public void stop() {
        running = false;
        overworld.close();
    }
}
