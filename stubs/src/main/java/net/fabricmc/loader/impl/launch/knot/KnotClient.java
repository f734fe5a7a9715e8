// Stand-in for Fabric Loader's KnotClient: calls the client entry points, creates the client and runs the input commands.
package net.fabricmc.loader.impl.launch.knot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Collections;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_310;

public final class KnotClient {
    private KnotClient() {
    }

    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of("run");
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--gameDir")) gameDir = Path.of(args[i + 1]);
        }
        class_310 client = launch(gameDir);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (client.running() && (line = in.readLine()) != null) {
            if (!line.isBlank()) client.command(line, System.out);
        }
        System.exit(0);
    }

    /** Calls every client entry point of every fabric.mod.json on the class path, then creates the client. */
    public static class_310 launch(Path gameDir) throws Exception {
        System.setProperty("java.awt.headless", "true");
        for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
            JsonObject mod;
            try (InputStream in = url.openStream()) {
                mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has("client")) continue;
            // Only "client" entries run here, each by plain class name; Fabric also runs "main"
            // entry points first and accepts object entries with an adapter, which getAsString
            // rejects.
            for (JsonElement entry : entrypoints.getAsJsonArray("client")) {
                Class<?> type = Class.forName(entry.getAsString());
                ((ClientModInitializer) type.getDeclaredConstructor().newInstance()).onInitializeClient();
            }
        }
        return new class_310(gameDir);
    }
}
