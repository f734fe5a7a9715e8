// Stand-in for Minecraft 1.20.1 SoundSystem (class_1140): plays a known event by printing it; looping sounds keep playing.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class class_1140 {
    private final Map<String, JsonObject> soundsJson = new HashMap<>();
    final List<class_1113> playing = new ArrayList<>();

    public void method_4854(class_1113 sound) {
        if (!known(sound.method_4775())) return;
        System.out.println(String.format(Locale.ROOT, "[sound] %s volume=%.2f pitch=%.2f",
                sound.method_4775(), sound.volume(), sound.pitch()));
        playing.add(sound);
    }

    /** An event plays only if its namespace's sounds.json names it and its .ogg files exist; minecraft events count as known. */
    private boolean known(class_2960 id) {
        // All minecraft events pass unchecked here; Minecraft looks every event up, its own
        // included, in the loaded sounds.json data.
        if (id.method_12836().equals("minecraft")) return true;
        JsonObject events = soundsJson.computeIfAbsent(id.method_12836(), ns -> {
            try (InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + ns + "/sounds.json")) {
                return in == null ? new JsonObject()
                        : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException e) {
                return new JsonObject();
            }
        });
        JsonObject event = events.getAsJsonObject(id.method_12832());
        if (event == null) return false;
        for (JsonElement entry : event.getAsJsonArray("sounds")) {
            // An event-type entry is taken as a file here; Minecraft follows it to that event.
            String name = entry.isJsonObject() ? entry.getAsJsonObject().get("name").getAsString() : entry.getAsString();
            String[] parts = name.split(":", 2);
            if (ClassLoader.getSystemResource("assets/" + parts[0] + "/sounds/" + parts[1] + ".ogg") == null) return false;
        }
        return true;
    }
}
