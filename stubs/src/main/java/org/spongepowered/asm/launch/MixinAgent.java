// Stand-in for Mixin's bootstrap: a java agent that reads the mod's mixin configs and registers the weaver.
package org.spongepowered.asm.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;

public final class MixinAgent {
    public static void premain(String args, Instrumentation inst) {
        ClassLoader cl = ClassLoader.getSystemClassLoader();
        MixinTransformer weaver = new MixinTransformer();
        try {
            Set<String> configs = new LinkedHashSet<>();
            for (URL url : Collections.list(cl.getResources("fabric.mod.json"))) {
                JsonElement list = json(url.openStream(), url.toString()).get("mixins");
                // Each entry must be a plain string; Fabric also accepts objects naming a config
                // and an environment, which end in fail here.
                if (list != null) for (JsonElement e : list.getAsJsonArray()) {
                    configs.add(e.getAsString());
                }
            }
            for (String config : configs) {
                JsonObject cfg = json(cl.getResourceAsStream(config), config), refmap = null;
                if (cfg.has("refmap")) {
                    String name = cfg.get("refmap").getAsString();
                    refmap = json(cl.getResourceAsStream(name), name).getAsJsonObject("mappings");
                }
                String pkg = cfg.has("package") ? cfg.get("package").getAsString() + "." : "";
                // Both lists load on any side and a server list is ignored; Mixin picks lists by
                // environment.
                for (String key : new String[] {"mixins", "client"}) {
                    if (cfg.has(key)) for (JsonElement e : cfg.getAsJsonArray(key)) {
                        String name = (pkg + e.getAsString()).replace('.', '/');
                        InputStream in = cl.getResourceAsStream(name + ".class");
                        if (in == null) throw MixinTransformer.fail("mixin class " + name + " of " + config + " not found");
                        ClassNode node = new ClassNode();
                        try (in) {
                            new ClassReader(in).accept(node, ClassReader.SKIP_FRAMES);
                        }
                        Map<String, String> refs = new HashMap<>();
                        JsonObject map = refmap == null ? null : refmap.getAsJsonObject(name);
                        if (map != null) map.entrySet().forEach(r -> refs.put(r.getKey(), r.getValue().getAsString()));
                        weaver.add(node, refs);
                    }
                }
            }
        } catch (Exception e) {
            throw MixinTransformer.fail("cannot read the mixin configuration: " + e);
        }
        inst.addTransformer(weaver);
    }

    private static JsonObject json(InputStream in, String name) throws Exception {
        if (in == null) throw MixinTransformer.fail("resource " + name + " not found");
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }
}
